/*
 * Binds the channel item layout, whose FrameLayout root also fills programguideChannelContainer
 * and holds a logo image and a name text that are looked up inside it. Inflation always goes
 * through bind, which throws with the missing id's resource name if either child is absent.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ProgramguideItemChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout programguideChannelContainer;

  @NonNull
  public final ImageView programguideChannelLogo;

  @NonNull
  public final TextView programguideChannelName;

  private ProgramguideItemChannelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout programguideChannelContainer,
      @NonNull ImageView programguideChannelLogo, @NonNull TextView programguideChannelName) {
    this.rootView = rootView;
    this.programguideChannelContainer = programguideChannelContainer;
    this.programguideChannelLogo = programguideChannelLogo;
    this.programguideChannelName = programguideChannelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_channel, parent, false);
    // The inflater was told not to attach, so attaching happens here and the view passed to bind
    // is always the inflated FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before any lookup and without setting id, so a root of the wrong type fails with
      // ClassCastException rather than the missing-id error; getRoot and
      // programguideChannelContainer end up as the same object.
      FrameLayout programguideChannelContainer = (FrameLayout) rootView;

      id = R.id.programguide_channel_logo;
      ImageView programguideChannelLogo = rootView.findViewById(id);
      if (programguideChannelLogo == null) {
        break missingId;
      }

      id = R.id.programguide_channel_name;
      TextView programguideChannelName = rootView.findViewById(id);
      if (programguideChannelName == null) {
        break missingId;
      }

      return new ProgramguideItemChannelBinding((FrameLayout) rootView,
          programguideChannelContainer, programguideChannelLogo, programguideChannelName);
    }
    // id holds whichever of the two lookups failed, and the logo is checked first, so if both are
    // absent the message names the logo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
