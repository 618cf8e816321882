/*
 * Binds the livetv_playback_controls layout to typed fields: four ImageButtons, a TextView for a
 * program name and a plain background View, under a ConstraintLayout root. inflate creates the
 * tree, and bind then looks up the six children in the order the fields are declared. A binding is
 * returned only when all six are found. The first missing one stops the lookup, and its resource
 * name goes into a NullPointerException. The fields are public and final, so the references stay
 * fixed once bind succeeds.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class LivetvPlaybackControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final ImageButton livetvPlaybackcontrolsCallButton;

  @NonNull
  public final TextView livetvPlaybackcontrolsProgramnameTextview;

  @NonNull
  public final ImageButton livetvPlaybackcontrolsShopButton;

  /**
   * Typed as View, so bind accepts a view of any type with this id, without a cast.
   */
  @NonNull
  public final View playbackBackground;

  private LivetvPlaybackControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull ImageButton livetvPlaybackcontrolsCallButton,
      @NonNull TextView livetvPlaybackcontrolsProgramnameTextview,
      @NonNull ImageButton livetvPlaybackcontrolsShopButton, @NonNull View playbackBackground) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.livetvPlaybackcontrolsCallButton = livetvPlaybackcontrolsCallButton;
    this.livetvPlaybackcontrolsProgramnameTextview = livetvPlaybackcontrolsProgramnameTextview;
    this.livetvPlaybackcontrolsShopButton = livetvPlaybackcontrolsShopButton;
    this.playbackBackground = playbackBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetvPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetvPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.livetv_playback_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetvPlaybackControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, ending with playback_background, so the reported id is
    // always the earliest absent view in that order.
    missingId: {
      id = com.garnebex.webview.R.id.exo_pause;
      // Each cast assumes the view with that id has the declared type. A mismatch throws
      // ClassCastException, not the missing-view error.
      ImageButton exoPause = (ImageButton) rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.exo_play;
      ImageButton exoPlay = (ImageButton) rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.livetv_playbackcontrols_call_button;
      ImageButton livetvPlaybackcontrolsCallButton = (ImageButton) rootView.findViewById(id);
      if (livetvPlaybackcontrolsCallButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.livetv_playbackcontrols_programname_textview;
      TextView livetvPlaybackcontrolsProgramnameTextview = (TextView) rootView.findViewById(id);
      if (livetvPlaybackcontrolsProgramnameTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.livetv_playbackcontrols_shop_button;
      ImageButton livetvPlaybackcontrolsShopButton = (ImageButton) rootView.findViewById(id);
      if (livetvPlaybackcontrolsShopButton == null) {
        break missingId;
      }

      // This id alone comes from this module's R class; the other five come from
      // com.garnebex.webview.R.
      id = R.id.playback_background;
      View playbackBackground = rootView.findViewById(id);
      if (playbackBackground == null) {
        break missingId;
      }

      // By this point every local is non-null, which is what the @NonNull fields promise.
      return new LivetvPlaybackControlsBinding((ConstraintLayout) rootView, exoPause, exoPlay,
          livetvPlaybackcontrolsCallButton, livetvPlaybackcontrolsProgramnameTextview,
          livetvPlaybackcontrolsShopButton, playbackBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
