/*
 * Binds the activity_main_tabbar layout, holding the root ConstraintLayout and eighteen child
 * views. These are a media route button and its container, several containers, and, for each of
 * four tabs (dvr, livetv, settings, subs), an ImageView button, a ConstraintLayout hitbox and a
 * TextView label. inflate creates the tree unattached and hands it to bind, which finds every view
 * by id in a fixed order inside a labeled block. The first lookup that returns null stops the
 * search and throws a NullPointerException naming that id, so a binding is only built with all
 * eighteen present.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ActivityMainTabbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout mediaRouteContainer;

  @NonNull
  public final ConstraintLayout tabbarButtonsContainer;

  /**
   * Each tab has the same trio: an ImageView button, a ConstraintLayout hitbox and a TextView
   * label; the pattern repeats for livetv, settings and subs below.
   */
  @NonNull
  public final ImageView tabbarDvrButton;

  @NonNull
  public final ConstraintLayout tabbarDvrHitbox;

  @NonNull
  public final TextView tabbarDvrTextview;

  @NonNull
  public final ConstraintLayout tabbarFragmentContainer;

  @NonNull
  public final ImageView tabbarLivetvButton;

  @NonNull
  public final ConstraintLayout tabbarLivetvHitbox;

  @NonNull
  public final TextView tabbarLivetvTextview;

  @NonNull
  public final ImageView tabbarSettingsButton;

  @NonNull
  public final ConstraintLayout tabbarSettingsHitbox;

  @NonNull
  public final TextView tabbarSettingsTextview;

  @NonNull
  public final FrameLayout tabbarSubfragmentContainer;

  @NonNull
  public final ImageView tabbarSubsButton;

  @NonNull
  public final ConstraintLayout tabbarSubsHitbox;

  @NonNull
  public final TextView tabbarSubsTextview;

  /**
   * Last of the eighteen lookups in bind, so it is checked only after all the others are found.
   */
  @NonNull
  public final FrameLayout videoViewContainer;

  /**
   * Only copies references and does no checks of its own, since bind hands it views already found
   * non-null.
   */
  private ActivityMainTabbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull LinearLayout mediaRouteContainer,
      @NonNull ConstraintLayout tabbarButtonsContainer, @NonNull ImageView tabbarDvrButton,
      @NonNull ConstraintLayout tabbarDvrHitbox, @NonNull TextView tabbarDvrTextview,
      @NonNull ConstraintLayout tabbarFragmentContainer, @NonNull ImageView tabbarLivetvButton,
      @NonNull ConstraintLayout tabbarLivetvHitbox, @NonNull TextView tabbarLivetvTextview,
      @NonNull ImageView tabbarSettingsButton, @NonNull ConstraintLayout tabbarSettingsHitbox,
      @NonNull TextView tabbarSettingsTextview, @NonNull FrameLayout tabbarSubfragmentContainer,
      @NonNull ImageView tabbarSubsButton, @NonNull ConstraintLayout tabbarSubsHitbox,
      @NonNull TextView tabbarSubsTextview, @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteContainer = mediaRouteContainer;
    this.tabbarButtonsContainer = tabbarButtonsContainer;
    this.tabbarDvrButton = tabbarDvrButton;
    this.tabbarDvrHitbox = tabbarDvrHitbox;
    this.tabbarDvrTextview = tabbarDvrTextview;
    this.tabbarFragmentContainer = tabbarFragmentContainer;
    this.tabbarLivetvButton = tabbarLivetvButton;
    this.tabbarLivetvHitbox = tabbarLivetvHitbox;
    this.tabbarLivetvTextview = tabbarLivetvTextview;
    this.tabbarSettingsButton = tabbarSettingsButton;
    this.tabbarSettingsHitbox = tabbarSettingsHitbox;
    this.tabbarSettingsTextview = tabbarSettingsTextview;
    this.tabbarSubfragmentContainer = tabbarSubfragmentContainer;
    this.tabbarSubsButton = tabbarSubsButton;
    this.tabbarSubsHitbox = tabbarSubsHitbox;
    this.tabbarSubsTextview = tabbarSubsTextview;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type directly, so callers need no cast to use the root as one.
    return rootView;
  }

  @NonNull
  public static ActivityMainTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabbarBinding bind(@NonNull View rootView) {
    // Tracks which lookup is under way, so after a break the exception names the id that came back
    // empty.
    int id;
    missingId: {
      // This id and tabbar_fragment_container come from this package's R. All the other ids come
      // from com.garnebex.webview.R.
      id = R.id.media_route_button;
      // Only the first absence is reported, so if this lookup fails the message names
      // media_route_button even when later views are missing too.
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.media_route_container;
      LinearLayout mediaRouteContainer = rootView.findViewById(id);
      if (mediaRouteContainer == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_buttons_container;
      ConstraintLayout tabbarButtonsContainer = rootView.findViewById(id);
      if (tabbarButtonsContainer == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_dvr_button;
      ImageView tabbarDvrButton = rootView.findViewById(id);
      if (tabbarDvrButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_dvr_hitbox;
      ConstraintLayout tabbarDvrHitbox = rootView.findViewById(id);
      if (tabbarDvrHitbox == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_dvr_textview;
      TextView tabbarDvrTextview = rootView.findViewById(id);
      if (tabbarDvrTextview == null) {
        break missingId;
      }

      // findViewById takes its type from this variable, so a layout that puts another view type
      // under this id fails with ClassCastException instead of the missing-view exception.
      id = R.id.tabbar_fragment_container;
      ConstraintLayout tabbarFragmentContainer = rootView.findViewById(id);
      if (tabbarFragmentContainer == null) {
        break missingId;
      }

      // The livetv, settings and subs trios follow the same button, hitbox, textview order as dvr
      // above, each with its own id.
      id = com.garnebex.webview.R.id.tabbar_livetv_button;
      ImageView tabbarLivetvButton = rootView.findViewById(id);
      if (tabbarLivetvButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_livetv_hitbox;
      ConstraintLayout tabbarLivetvHitbox = rootView.findViewById(id);
      if (tabbarLivetvHitbox == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_livetv_textview;
      TextView tabbarLivetvTextview = rootView.findViewById(id);
      if (tabbarLivetvTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_settings_button;
      ImageView tabbarSettingsButton = rootView.findViewById(id);
      if (tabbarSettingsButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_settings_hitbox;
      ConstraintLayout tabbarSettingsHitbox = rootView.findViewById(id);
      if (tabbarSettingsHitbox == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_settings_textview;
      TextView tabbarSettingsTextview = rootView.findViewById(id);
      if (tabbarSettingsTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_subfragment_container;
      FrameLayout tabbarSubfragmentContainer = rootView.findViewById(id);
      if (tabbarSubfragmentContainer == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_subs_button;
      ImageView tabbarSubsButton = rootView.findViewById(id);
      if (tabbarSubsButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_subs_hitbox;
      ConstraintLayout tabbarSubsHitbox = rootView.findViewById(id);
      if (tabbarSubsHitbox == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tabbar_subs_textview;
      TextView tabbarSubsTextview = rootView.findViewById(id);
      if (tabbarSubsTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.video_view_container;
      FrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's parameter order. Many share a type: six
      // ConstraintLayouts besides the root, four ImageViews, four TextViews and two FrameLayouts.
      // Swapping two of the same type still compiles but binds the wrong view to a field.
      return new ActivityMainTabbarBinding((ConstraintLayout) rootView, mediaRouteButton,
          mediaRouteContainer, tabbarButtonsContainer, tabbarDvrButton, tabbarDvrHitbox,
          tabbarDvrTextview, tabbarFragmentContainer, tabbarLivetvButton, tabbarLivetvHitbox,
          tabbarLivetvTextview, tabbarSettingsButton, tabbarSettingsHitbox, tabbarSettingsTextview,
          tabbarSubfragmentContainer, tabbarSubsButton, tabbarSubsHitbox, tabbarSubsTextview,
          videoViewContainer);
    }
    // getResourceName returns package:type/entry. A missing tabbar_subs_hitbox, for example, would
    // be reported by its full resource name after the fifteen lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
