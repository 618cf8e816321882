/*
 * Binds the row_tv_dvr layout: a ConstraintLayout root holding a RecyclerView and an ImageView,
 * both required. inflate builds the view tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up each child in order and returns a binding only when both are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowTvDvrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dvrRowRecyclerview;

  @NonNull
  public final ImageView tvDvrChannelImageview;

  private RowTvDvrBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dvrRowRecyclerview, @NonNull ImageView tvDvrChannelImageview) {
    this.rootView = rootView;
    this.dvrRowRecyclerview = dvrRowRecyclerview;
    this.tvDvrChannelImageview = tvDvrChannelImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTvDvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTvDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params suited to that container while still
    // returning the row itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.row_tv_dvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTvDvrBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id = com.garnebex.webview.R.id.dvr_row_recyclerview;
    // A break skips the constructor and falls through to the throw below, where id still holds the
    // lookup that failed. For example, a missing ImageView leaves id at tv_dvr_channel_imageview.
    missingId: {
      RecyclerView dvrRowRecyclerview = rootView.findViewById(id);
      if (dvrRowRecyclerview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_dvr_channel_imageview;
      ImageView tvDvrChannelImageview = rootView.findViewById(id);
      if (tvDvrChannelImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RowTvDvrBinding((ConstraintLayout) rootView, dvrRowRecyclerview,
          tvDvrChannelImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
