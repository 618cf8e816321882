/*
 * Binds the row_package layout, giving typed access to its image, subscribed text and title views.
 * The inflate methods inflate row_package and call bind. bind looks up the three ids in that order
 * and returns an instance only if all are found; the first missing id is named in a
 * NullPointerException.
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

public final class RowPackageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView packageImageview;

    @NonNull
    public final TextView packageSubscribedTextview;

    @NonNull
    public final TextView packageTitleTextview;

    /**
     * Private so that instances only come from bind, which has already checked each view for null.
     */
    private RowPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView packageImageview,
            @NonNull TextView packageSubscribedTextview, @NonNull TextView packageTitleTextview) {
        this.rootView = rootView;
        this.packageImageview = packageImageview;
        this.packageSubscribedTextview = packageSubscribedTextview;
        this.packageTitleTextview = packageTitleTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach. If attachToParent is true, the root is added below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.row_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPackageBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the id of the failed lookup survives the break and
        // reaches the error message.
        int id;
        missingId: {
            id = com.garnebex.webview.R.id.package_imageview;
            ImageView packageImageview = rootView.findViewById(id);
            if (packageImageview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.package_subscribed_textview;
            TextView packageSubscribedTextview = rootView.findViewById(id);
            if (packageSubscribedTextview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.package_title_textview;
            TextView packageTitleTextview = rootView.findViewById(id);
            if (packageTitleTextview == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast to succeed.
            return new RowPackageBinding((ConstraintLayout) rootView, packageImageview, packageSubscribedTextview,
                    packageTitleTextview);
        }
        // getResourceName converts the numeric id into its full resource name, so the message says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
