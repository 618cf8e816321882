/*
 * Binds the row_dvr_channel_item layout, exposing its image and name views through final fields.
 * The inflate methods build the view tree and pass it to bind. bind looks up the image first and
 * the name second, and throws a NullPointerException naming whichever id is missing first.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowDvrChannelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dvrRowChannelImage;

    @NonNull
    public final TextView dvrRowChannelName;

    private RowDvrChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dvrRowChannelImage,
            @NonNull TextView dvrRowChannelName) {
        this.rootView = rootView;
        this.dvrRowChannelImage = dvrRowChannelImage;
        this.dvrRowChannelName = dvrRowChannelName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDvrChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDvrChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true the root is
        // added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_dvr_channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDvrChannelItemBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it holds the id whose lookup
        // returned null.
        int id;
        missingId: {
            id = com.garnebex.webview.R.id.dvr_row_channel_image;
            ImageView dvrRowChannelImage = rootView.findViewById(id);
            if (dvrRowChannelImage == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_row_channel_name;
            TextView dvrRowChannelName = rootView.findViewById(id);
            if (dvrRowChannelName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new RowDvrChannelItemBinding((ConstraintLayout) rootView, dvrRowChannelImage, dvrRowChannelName);
        }
        // getResourceName expands the failed id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
