/*
 * Binds the row_search_channels layout, giving typed access to its clear button, text field and
 * search icon. The inflate methods inflate that layout and call bind. bind looks up the three ids
 * in order and returns an instance only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowSearchChannelsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton searchClearButton;

    @NonNull
    public final EditText searchEdittext;

    @NonNull
    public final ImageView searchIconImageview;

    /**
     * Private so instances exist only after bind has found all three views.
     */
    private RowSearchChannelsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton searchClearButton, @NonNull EditText searchEdittext,
            @NonNull ImageView searchIconImageview) {
        this.rootView = rootView;
        this.searchClearButton = searchClearButton;
        this.searchEdittext = searchEdittext;
        this.searchIconImageview = searchIconImageview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSearchChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSearchChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach. When attachToParent is true the root is added below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.row_search_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSearchChannelsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.garnebex.webview.R.id.search_clear_button;
            ImageButton searchClearButton = rootView.findViewById(id);
            if (searchClearButton == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.search_edittext;
            // Assigned to EditText, so a view with this id of another class throws
            // ClassCastException here instead of taking the missing-id path.
            EditText searchEdittext = rootView.findViewById(id);
            if (searchEdittext == null) {
                break missingId;
            }

            // This id comes from this module's R, while the button and text field use
            // com.garnebex.webview.R. It must match the icon's id in row_search_channels.
            id = R.id.search_icon_imageview;
            ImageView searchIconImageview = rootView.findViewById(id);
            if (searchIconImageview == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new RowSearchChannelsBinding((ConstraintLayout) rootView, searchClearButton, searchEdittext,
                    searchIconImageview);
        }
        // id still holds the failed lookup's value here; getResourceName expands it into the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
