/*
 * Holds typed references to the child views of the row_channel layout, so a caller can reach them
 * without repeated lookups. Both inflate methods build the view tree and end in bind, which a
 * caller can also use on a tree inflated elsewhere. bind looks up each child id in a fixed order.
 * It either builds an instance whose root and five view fields are all non-null, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView channel1Textview;

    @NonNull
    public final ImageButton channelFavoriteImageview;

    @NonNull
    public final ImageView channelLogoImageview;

    @NonNull
    public final RecyclerView channelProgramsRecyclerview;

    @NonNull
    public final View view4;

    /**
     * Private, so every instance comes from bind after each view has been found, which is what
     * lets the fields be marked non-null.
     */
    private RowChannelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView channel1Textview,
            @NonNull ImageButton channelFavoriteImageview, @NonNull ImageView channelLogoImageview,
            @NonNull RecyclerView channelProgramsRecyclerview, @NonNull View view4) {
        this.rootView = rootView;
        this.channel1Textview = channel1Textview;
        this.channelFavoriteImageview = channelFavoriteImageview;
        this.channelLogoImageview = channelLogoImageview;
        this.channelProgramsRecyclerview = channelProgramsRecyclerview;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the returned root has no container and its XML
        // layout params are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build matching layout params, and the view is added by hand below.
        View root = inflater.inflate(R.layout.row_channel, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowChannelBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id whose
        // lookup failed, which the message below reports.
        int id;
        missingId: {
            id = com.garnebex.webview.R.id.channel1_textview;
            TextView channel1Textview = rootView.findViewById(id);
            if (channel1Textview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.channel_favorite_imageview;
            ImageButton channelFavoriteImageview = rootView.findViewById(id);
            if (channelFavoriteImageview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.channel_logo_imageview;
            ImageView channelLogoImageview = rootView.findViewById(id);
            if (channelLogoImageview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.channel_programs_recyclerview;
            RecyclerView channelProgramsRecyclerview = rootView.findViewById(id);
            if (channelProgramsRecyclerview == null) {
                break missingId;
            }

            // This id comes from this module's R, while the other ids come from
            // com.garnebex.webview.R. Each lookup finds a view only if that constant matches an id
            // inside row_channel.
            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new RowChannelBinding((ConstraintLayout) rootView, channel1Textview, channelFavoriteImageview,
                    channelLogoImageview, channelProgramsRecyclerview, view4);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
