/*
 * Inflates or wraps the fragment_d_v_r_t_v layout and holds its message TextView and its
 * RecyclerView as final fields, next to the ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id and either returns a binding with every field set or throws
 * a NullPointerException that names the first id it could not find.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class FragmentDVRTVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyDvrTvMessage;

  @NonNull
  public final RecyclerView tvDvrRecyclerview;

  /**
   * Private, so instances come only from bind, after both children have been checked for null.
   */
  private FragmentDVRTVBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyDvrTvMessage, @NonNull RecyclerView tvDvrRecyclerview) {
    this.rootView = rootView;
    this.emptyDvrTvMessage = emptyDvrTvMessage;
    this.tvDvrRecyclerview = tvDvrRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDVRTVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDVRTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and attaching is
    // done below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_d_v_r_t_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDVRTVBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's id. For
    // example, if only the RecyclerView is absent, id holds tv_dvr_recyclerview when the error
    // below is built.
    missingId: {
      id = com.garnebex.webview.R.id.empty_dvr_tv_message;
      TextView emptyDvrTvMessage = (TextView) rootView.findViewById(id);
      if (emptyDvrTvMessage == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_dvr_recyclerview;
      RecyclerView tvDvrRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (tvDvrRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new FragmentDVRTVBinding((ConstraintLayout) rootView, emptyDvrTvMessage,
          tvDvrRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
