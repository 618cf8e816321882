/*
 * Holds typed references to five views of R.layout.activity_subscriptions_details_t_v: a
 * ConstraintLayout, a ProgressBar, two RecyclerViews and a TextView. inflate produces the tree and
 * passes its root to bind. bind looks each view up by id in declaration order and stops at the
 * first missing one with a NullPointerException that names it. Once built, the binding only
 * exposes these references and the ConstraintLayout root.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ActivitySubscriptionsDetailsTVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout spinnerLayoutTv;

  @NonNull
  public final ProgressBar spinnerPackageTv;

  @NonNull
  public final RecyclerView tvPackageDetailsGrid;

  @NonNull
  public final RecyclerView tvPackageDetailsRecyclerview;

  @NonNull
  public final TextView tvPackageDetailsTitleTextview;

  /**
   * Only bind calls this, after every argument has passed its null check, so the fields are set
   * once and are never null.
   */
  private ActivitySubscriptionsDetailsTVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout spinnerLayoutTv, @NonNull ProgressBar spinnerPackageTv,
      @NonNull RecyclerView tvPackageDetailsGrid,
      @NonNull RecyclerView tvPackageDetailsRecyclerview,
      @NonNull TextView tvPackageDetailsTitleTextview) {
    this.rootView = rootView;
    this.spinnerLayoutTv = spinnerLayoutTv;
    this.spinnerPackageTv = spinnerPackageTv;
    this.tvPackageDetailsGrid = tvPackageDetailsGrid;
    this.tvPackageDetailsRecyclerview = tvPackageDetailsRecyclerview;
    this.tvPackageDetailsTitleTextview = tvPackageDetailsTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsDetailsTVBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add getRoot to a container, for example
    // by passing it to setContentView, before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsDetailsTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscriptions_details_t_v, parent, false);
    // Requires a non-null parent when true; addView places the view as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsDetailsTVBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Ids come from two R classes. spinner_layout_tv, tv_package_details_grid and
    // tv_package_details_recyclerview are resolved from com.garnebex.webview. The other two come
    // from this package.
    missingId: {
      // Order matters for the error. If spinner_layout_tv is found but spinner_package_tv is not,
      // the message names spinner_package_tv and the three later lookups are skipped.
      id = com.garnebex.webview.R.id.spinner_layout_tv;
      ConstraintLayout spinnerLayoutTv = rootView.findViewById(id);
      if (spinnerLayoutTv == null) {
        break missingId;
      }

      id = R.id.spinner_package_tv;
      ProgressBar spinnerPackageTv = rootView.findViewById(id);
      if (spinnerPackageTv == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_package_details_grid;
      RecyclerView tvPackageDetailsGrid = rootView.findViewById(id);
      if (tvPackageDetailsGrid == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_package_details_recyclerview;
      RecyclerView tvPackageDetailsRecyclerview = rootView.findViewById(id);
      if (tvPackageDetailsRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_package_details_title_textview;
      TextView tvPackageDetailsTitleTextview = rootView.findViewById(id);
      if (tvPackageDetailsTitleTextview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even after all five lookups succeed.
      return new ActivitySubscriptionsDetailsTVBinding((ConstraintLayout) rootView, spinnerLayoutTv,
          spinnerPackageTv, tvPackageDetailsGrid, tvPackageDetailsRecyclerview,
          tvPackageDetailsTitleTextview);
    }
    // Turns the failing int id back into its package:type/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
