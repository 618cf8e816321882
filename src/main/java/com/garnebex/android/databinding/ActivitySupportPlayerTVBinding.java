/*
 * Wraps the RelativeLayout root of R.layout.activity_support_player_t_v, which is itself the one
 * view this binding exposes. Unlike the other bindings, bind does no id lookup. It checks for null
 * and casts the root, so both fields refer to the same object.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ActivitySupportPlayerTVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoFragmentTV;

  private ActivitySupportPlayerTVBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoFragmentTV) {
    this.rootView = rootView;
    this.videoFragmentTV = videoFragmentTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportPlayerTVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportPlayerTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support_player_t_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportPlayerTVBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, since no lookup ever
    // touches it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout videoFragmentTV = (RelativeLayout) rootView;

    return new ActivitySupportPlayerTVBinding((RelativeLayout) rootView, videoFragmentTV);
  }
}
