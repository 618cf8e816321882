/*
 * Binds the activity_main_t_v layout: inflate builds the view tree unattached, and bind looks up
 * six required child views and keeps them with the root in final fields. Lookups run in a fixed
 * order inside a labeled block. The first one that returns null breaks out, and the value left in
 * id names the missing view in the thrown exception. The root itself must be a ConstraintLayout
 * because bind casts it.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ActivityMainTVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button epgDvrButton;

  @NonNull
  public final Button epgLivetvButton;

  @NonNull
  public final Button epgSettingsButton;

  @NonNull
  public final Button epgSubscriptionsButton;

  @NonNull
  public final ProgressBar tvepgProgressbar;

  @NonNull
  public final FrameLayout tvguideEpgFragmentContainer;

  private ActivityMainTVBinding(@NonNull ConstraintLayout rootView, @NonNull Button epgDvrButton,
      @NonNull Button epgLivetvButton, @NonNull Button epgSettingsButton,
      @NonNull Button epgSubscriptionsButton, @NonNull ProgressBar tvepgProgressbar,
      @NonNull FrameLayout tvguideEpgFragmentContainer) {
    this.rootView = rootView;
    this.epgDvrButton = epgDvrButton;
    this.epgLivetvButton = epgLivetvButton;
    this.epgSettingsButton = epgSettingsButton;
    this.epgSubscriptionsButton = epgSubscriptionsButton;
    this.tvepgProgressbar = tvepgProgressbar;
    this.tvguideEpgFragmentContainer = tvguideEpgFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_t_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTVBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Five ids come from com.garnebex.webview.R, and only the fragment container id comes from
      // this package's R.
      id = com.garnebex.webview.R.id.epg_dvr_button;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      Button epgDvrButton = rootView.findViewById(id);
      if (epgDvrButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.epg_livetv_button;
      Button epgLivetvButton = rootView.findViewById(id);
      if (epgLivetvButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.epg_settings_button;
      Button epgSettingsButton = rootView.findViewById(id);
      if (epgSettingsButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.epg_subscriptions_button;
      Button epgSubscriptionsButton = rootView.findViewById(id);
      if (epgSubscriptionsButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tvepg_progressbar;
      ProgressBar tvepgProgressbar = rootView.findViewById(id);
      if (tvepgProgressbar == null) {
        break missingId;
      }

      id = R.id.tvguide_epg_fragment_container;
      FrameLayout tvguideEpgFragmentContainer = rootView.findViewById(id);
      if (tvguideEpgFragmentContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityMainTVBinding((ConstraintLayout) rootView, epgDvrButton, epgLivetvButton,
          epgSettingsButton, epgSubscriptionsButton, tvepgProgressbar, tvguideEpgFragmentContainer);
    }
    // getResourceName gives the full name in the form package:type/entry. If epg_settings_button
    // were absent, the message would end with that entry, after the two buttons before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
