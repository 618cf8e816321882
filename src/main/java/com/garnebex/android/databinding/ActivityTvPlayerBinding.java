/*
 * Holds typed references to the FrameLayout root of R.layout.activity_tv_player, an overlay
 * FrameLayout and an ExoPlayer PlayerView. inflate builds the tree and passes its root to bind.
 * bind finds the overlay first and the player second, and throws NullPointerException with the
 * resource name of whichever one is missing first.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityTvPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout myPlaybackOverlayFragmentView;

  @NonNull
  public final PlayerView videoView;

  private ActivityTvPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout myPlaybackOverlayFragmentView, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.myPlaybackOverlayFragmentView = myPlaybackOverlayFragmentView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's FrameLayout; any attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_tv_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If the overlay is missing, the PlayerView is never searched and the error names
    // my_playback_overlay_fragment_view.
    missingId: {
      id = R.id.my_playback_overlay_fragment_view;
      FrameLayout myPlaybackOverlayFragmentView = rootView.findViewById(id);
      if (myPlaybackOverlayFragmentView == null) {
        break missingId;
      }

      // video_view is resolved from the com.garnebex.webview R class. DvrPlayerContainerBinding uses
      // the same id.
      id = com.garnebex.webview.R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityTvPlayerBinding((FrameLayout) rootView, myPlaybackOverlayFragmentView,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
