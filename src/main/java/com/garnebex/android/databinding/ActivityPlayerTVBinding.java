/*
 * Binds the activity_player_t_v layout, whose root RelativeLayout is also exposed as
 * videoFragment. bind performs no child lookups; it checks the root for null and casts it.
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

public final class ActivityPlayerTVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout videoFragment;

  private ActivityPlayerTVBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoFragment) {
    this.rootView = rootView;
    this.videoFragment = videoFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerTVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_t_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerTVBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the view for this field; a root of another type fails here with
    // ClassCastException.
    RelativeLayout videoFragment = (RelativeLayout) rootView;

    return new ActivityPlayerTVBinding((RelativeLayout) rootView, videoFragment);
  }
}
