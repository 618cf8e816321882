/*
 * Binds the row_package_channel layout, whose only exposed child is one image view. Both inflate
 * methods inflate the layout and call bind. bind returns an instance when that image is found and
 * otherwise throws a NullPointerException naming its id.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowPackageChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView packageChannelImageview;

    private RowPackageChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView packageChannelImageview) {
        this.rootView = rootView;
        this.packageChannelImageview = packageChannelImageview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPackageChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPackageChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root; it is added below when attachToParent is true, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.row_package_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPackageChannelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.garnebex.webview.R.id.package_channel_imageview;
            ImageView packageChannelImageview = rootView.findViewById(id);
            if (packageChannelImageview == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new RowPackageChannelBinding((ConstraintLayout) rootView, packageChannelImageview);
        }
        // Reached only when the image lookup returns null; the message carries that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
