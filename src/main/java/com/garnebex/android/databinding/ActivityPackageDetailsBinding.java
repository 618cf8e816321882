/*
 * Binds the activity_package_details layout: inflate builds the view tree unattached, and bind
 * finds two RecyclerViews, a ConstraintLayout, a ProgressBar and a TextView and stores them with
 * the root. Lookups run in a fixed order inside a labeled block, and the first null result ends
 * the search with a NullPointerException naming that id, so an instance always holds five non-null
 * views. The root must be a ConstraintLayout, as bind casts it.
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

public final class ActivityPackageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two fields share the RecyclerView type, so only the order of lookups and constructor arguments
   * keeps them from being swapped.
   */
  @NonNull
  public final RecyclerView packageDetailsRecyclerview;

  @NonNull
  public final RecyclerView skudetailsRecyclerview;

  @NonNull
  public final ConstraintLayout spinnerLayout;

  @NonNull
  public final ProgressBar spinnerPackage;

  @NonNull
  public final TextView subdetailsTitleTextview;

  private ActivityPackageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView packageDetailsRecyclerview, @NonNull RecyclerView skudetailsRecyclerview,
      @NonNull ConstraintLayout spinnerLayout, @NonNull ProgressBar spinnerPackage,
      @NonNull TextView subdetailsTitleTextview) {
    this.rootView = rootView;
    this.packageDetailsRecyclerview = packageDetailsRecyclerview;
    this.skudetailsRecyclerview = skudetailsRecyclerview;
    this.spinnerLayout = spinnerLayout;
    this.spinnerPackage = spinnerPackage;
    this.subdetailsTitleTextview = subdetailsTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // The first three ids come from com.garnebex.webview.R and the last two from this package's R.
      // The layout must contain views with these exact ids.
      id = com.garnebex.webview.R.id.package_details_recyclerview;
      RecyclerView packageDetailsRecyclerview = rootView.findViewById(id);
      if (packageDetailsRecyclerview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.skudetails_recyclerview;
      RecyclerView skudetailsRecyclerview = rootView.findViewById(id);
      if (skudetailsRecyclerview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.spinner_layout;
      ConstraintLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinner_package;
      ProgressBar spinnerPackage = rootView.findViewById(id);
      if (spinnerPackage == null) {
        break missingId;
      }

      id = R.id.subdetails_title_textview;
      TextView subdetailsTitleTextview = rootView.findViewById(id);
      if (subdetailsTitleTextview == null) {
        break missingId;
      }

      // Reached only after all five lookups return views. The argument order must match the
      // constructor's, and the two RecyclerViews would compile just as well if swapped.
      return new ActivityPackageDetailsBinding((ConstraintLayout) rootView,
          packageDetailsRecyclerview, skudetailsRecyclerview, spinnerLayout, spinnerPackage,
          subdetailsTitleTextview);
    }
    // getResourceName yields the package:type/entry name, so if spinner_layout were missing the
    // message would name it after both RecyclerViews were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
