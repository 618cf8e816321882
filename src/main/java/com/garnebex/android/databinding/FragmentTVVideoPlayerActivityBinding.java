/*
 * Binds the fragment_t_v_video_player_activity layout, whose root is a FrameLayout, to typed
 * references for a nested FrameLayout and an ExoPlayer PlayerView. inflate builds the view tree
 * and passes it to bind. bind needs both children and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class FragmentTVVideoPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout myPlaybackOverlayFragmentView;

  @NonNull
  public final PlayerView videoView;

  private FragmentTVVideoPlayerActivityBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTVVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTVVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. Adding the root to
    // it is a separate step, guarded by attachToParent.
    View root = inflater.inflate(R.layout.fragment_t_v_video_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTVVideoPlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    // The FrameLayout is checked before the PlayerView, so if both are missing the message names
    // my_playback_overlay_fragment_view.
    missingId: {
      id = R.id.my_playback_overlay_fragment_view;
      FrameLayout myPlaybackOverlayFragmentView = (FrameLayout) rootView.findViewById(id);
      if (myPlaybackOverlayFragmentView == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.video_view;
      PlayerView videoView = (PlayerView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout to match getRoot's return type. A root of any other type
      // makes bind throw ClassCastException.
      return new FragmentTVVideoPlayerActivityBinding((FrameLayout) rootView,
          myPlaybackOverlayFragmentView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
