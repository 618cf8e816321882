/*
 * Gives typed access to five views of the player container layout and to its ConstraintLayout
 * root. inflate builds the tree and hands its root to bind. bind resolves each id in declaration
 * order and throws NullPointerException naming the first one that is absent. The two current
 * progress views are typed as plain View, so bind accepts any view class under those ids.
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
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds R.layout.dvr_player_container: two progress views, a spinner, a status text and an
 * ExoPlayer PlayerView. All ids are resolved from the com.garnebex.webview R class.
 */
public final class DvrPlayerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View currentEmptyprogressbar;

  @NonNull
  public final View currentProgressbar;

  @NonNull
  public final ProgressBar playerSpinnerProgressbar;

  @NonNull
  public final TextView playerStatustextview;

  @NonNull
  public final PlayerView videoView;

  private DvrPlayerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currentEmptyprogressbar, @NonNull View currentProgressbar,
      @NonNull ProgressBar playerSpinnerProgressbar, @NonNull TextView playerStatustextview,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.currentEmptyprogressbar = currentEmptyprogressbar;
    this.currentProgressbar = currentProgressbar;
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
  public static DvrPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the root's layout params from XML apply only once a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvrPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's own root.
    View root = inflater.inflate(R.layout.dvr_player_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvrPlayerContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run from current_emptyprogressbar to video_view. A tree missing only the PlayerView
    // fails last, after the four earlier views have been found.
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

      id = com.garnebex.webview.R.id.player_spinner_progressbar;
      ProgressBar playerSpinnerProgressbar = rootView.findViewById(id);
      if (playerSpinnerProgressbar == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.player_statustextview;
      TextView playerStatustextview = rootView.findViewById(id);
      if (playerStatustextview == null) {
        break missingId;
      }

      // Assigning the generic findViewById result to PlayerView casts it, so a view of another
      // class under this id throws ClassCastException.
      id = com.garnebex.webview.R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or ClassCastException is thrown.
      return new DvrPlayerContainerBinding((ConstraintLayout) rootView, currentEmptyprogressbar,
          currentProgressbar, playerSpinnerProgressbar, playerStatustextview, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
