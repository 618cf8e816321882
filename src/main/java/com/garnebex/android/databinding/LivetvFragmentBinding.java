/*
 * Binds the livetv_fragment layout: a ProgressBar, a RecyclerView, a SwipeRefreshLayout and an
 * included view wrapped in its own ViewCurrentlyPlayingBinding, all under a ConstraintLayout root.
 * inflate produces the tree, and bind looks up each child in order, throwing a
 * NullPointerException with the resource name of the first one missing. The included view is
 * turned into a nested binding as soon as it is found, before the other lookups run. The main
 * field is the root view itself, not a separate child.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class LivetvFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View; the included layout's own views are reached through this
   * object.
   */
  @NonNull
  public final ViewCurrentlyPlayingBinding channelsCurrentlyplayingContainer;

  @NonNull
  public final ProgressBar channelsProgressbar;

  @NonNull
  public final RecyclerView livetvRecyclerview;

  @NonNull
  public final SwipeRefreshLayout livetvSwiperefreshlayout;

  /**
   * The same object as rootView. bind assigns it from the root without a lookup, so it can never
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  private LivetvFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCurrentlyPlayingBinding channelsCurrentlyplayingContainer,
      @NonNull ProgressBar channelsProgressbar, @NonNull RecyclerView livetvRecyclerview,
      @NonNull SwipeRefreshLayout livetvSwiperefreshlayout, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.channelsCurrentlyplayingContainer = channelsCurrentlyplayingContainer;
    this.channelsProgressbar = channelsProgressbar;
    this.livetvRecyclerview = livetvRecyclerview;
    this.livetvSwiperefreshlayout = livetvSwiperefreshlayout;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and the optional addView below is the only place the root is
    // attached.
    View root = inflater.inflate(R.layout.livetv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetvFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.garnebex.webview.R.id.channels_currentlyplaying_container;
      // Found as a plain View, because it is handed to ViewCurrentlyPlayingBinding.bind instead of
      // being stored directly.
      View channelsCurrentlyplayingContainer = rootView.findViewById(id);
      if (channelsCurrentlyplayingContainer == null) {
        break missingId;
      }
      // Runs before the ProgressBar lookup, so the nested bind happens even if a later lookup
      // fails.
      ViewCurrentlyPlayingBinding binding_channelsCurrentlyplayingContainer = ViewCurrentlyPlayingBinding.bind(channelsCurrentlyplayingContainer);

      id = com.garnebex.webview.R.id.channels_progressbar;
      ProgressBar channelsProgressbar = (ProgressBar) rootView.findViewById(id);
      if (channelsProgressbar == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.livetv_recyclerview;
      RecyclerView livetvRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (livetvRecyclerview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.livetv_swiperefreshlayout;
      SwipeRefreshLayout livetvSwiperefreshlayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (livetvSwiperefreshlayout == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new LivetvFragmentBinding((ConstraintLayout) rootView,
          binding_channelsCurrentlyplayingContainer, channelsProgressbar, livetvRecyclerview,
          livetvSwiperefreshlayout, main);
    }
    // For example, if only livetv_swiperefreshlayout is absent, the first three lookups pass, the
    // fourth breaks, and id still holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
