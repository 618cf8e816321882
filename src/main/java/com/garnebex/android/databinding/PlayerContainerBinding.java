/*
 * Binds the player_container layout: an ExoPlayer PlayerView, a spinner ProgressBar, a status
 * TextView, a LinearLayout and two plain Views, under a ConstraintLayout root. inflate builds the
 * tree and bind looks up all six children in order. bind fails with a NullPointerException that
 * names the first missing resource, so a binding it returns has every field set.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and currentProgressbar are typed as View, so bind stores whatever view has the id
   * without casting.
   */
  @NonNull
  public final View currentEmptyprogressbar;

  @NonNull
  public final View currentProgressbar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar playerSpinnerProgressbar;

  @NonNull
  public final TextView playerStatustextview;

  @NonNull
  public final PlayerView videoView;

  private PlayerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currentEmptyprogressbar, @NonNull View currentProgressbar,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar playerSpinnerProgressbar,
      @NonNull TextView playerStatustextview, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.currentEmptyprogressbar = currentEmptyprogressbar;
    this.currentProgressbar = currentProgressbar;
    this.linearLayout2 = linearLayout2;
    this.playerSpinnerProgressbar = playerSpinnerProgressbar;
    this.playerStatustextview = playerStatustextview;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout params only. Attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. With both current_progressbar and video_view missing, the second
    // lookup breaks first and its id is the one reported.
    missingId: {
      id = com.garnebex.webview.R.id.current_emptyprogressbar;
      View currentEmptyprogressbar = rootView.findViewById(id);
      if (currentEmptyprogressbar == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.current_progressbar;
      View currentProgressbar = rootView.findViewById(id);
      if (currentProgressbar == null) {
        break missingId;
      }

      // Read from this module's R class, while the other five ids come from
      // com.garnebex.webview.R.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.player_spinner_progressbar;
      ProgressBar playerSpinnerProgressbar = (ProgressBar) rootView.findViewById(id);
      if (playerSpinnerProgressbar == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.player_statustextview;
      TextView playerStatustextview = (TextView) rootView.findViewById(id);
      if (playerStatustextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.video_view;
      // A view with this id that is not a PlayerView makes bind throw ClassCastException instead
      // of the missing-view error.
      PlayerView videoView = (PlayerView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new PlayerContainerBinding((ConstraintLayout) rootView, currentEmptyprogressbar,
          currentProgressbar, linearLayout2, playerSpinnerProgressbar, playerStatustextview,
          videoView);
    }
    // id still holds the id whose lookup broke the block. getResourceName turns it into the
    // readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
