/*
 * Gives typed access to the three required children of the row_tv_package layout: one ImageView
 * and two TextViews under a ConstraintLayout root. Every inflate path ends in bind, so no binding
 * is ever built with a missing child. bind checks the views in a fixed order and reports the first
 * one it cannot find.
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

public final class RowTvPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tvPackageImageview;

  @NonNull
  public final TextView tvPackageSubscribedTextview;

  @NonNull
  public final TextView tvPackageTextview;

  private RowTvPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvPackageImageview, @NonNull TextView tvPackageSubscribedTextview,
      @NonNull TextView tvPackageTextview) {
    this.rootView = rootView;
    this.tvPackageImageview = tvPackageImageview;
    this.tvPackageSubscribedTextview = tvPackageSubscribedTextview;
    this.tvPackageTextview = tvPackageTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTvPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTvPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the layout params, and the returned view
    // is the row root either way. A true flag calls addView on parent, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.row_tv_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTvPackageBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id = com.garnebex.webview.R.id.tv_package_imageview;
    missingId: {
      ImageView tvPackageImageview = rootView.findViewById(id);
      if (tvPackageImageview == null) {
        break missingId;
      }

      // Setting id before each lookup lets the shared throw name the right view. If the image is
      // found but the subscribed text is not, the message names tv_package_subscribed_textview.
      id = com.garnebex.webview.R.id.tv_package_subscribed_textview;
      TextView tvPackageSubscribedTextview = rootView.findViewById(id);
      if (tvPackageSubscribedTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_package_textview;
      TextView tvPackageTextview = rootView.findViewById(id);
      if (tvPackageTextview == null) {
        break missingId;
      }

      return new RowTvPackageBinding((ConstraintLayout) rootView, tvPackageImageview,
          tvPackageSubscribedTextview, tvPackageTextview);
    }
    // This is reached only through a break. getResourceName turns the int ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
