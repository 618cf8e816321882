/*
 * Holds typed references to the views of R.layout.activity_splash so callers do not need their own
 * lookups. Both inflate overloads build the tree and pass its root to bind. bind finds six
 * children by id in a fixed order and throws on the first one that is absent. Once built, the
 * object carries only these final references and the ConstraintLayout root.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goSettings;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textRenewingSubscription;

  @NonNull
  public final TextView textView4;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button goSettings,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutLocation,
      @NonNull ProgressBar progressBar2, @NonNull TextView textRenewingSubscription,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.goSettings = goSettings;
    this.imageView = imageView;
    this.layoutLocation = layoutLocation;
    this.progressBar2 = progressBar2;
    this.textRenewingSubscription = textRenewingSubscription;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes stay unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root, not the parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run top to bottom. If go_settings exists but imageView does not, id still holds
    // R.id.imageView at the break. The error then names imageView, and progressBar2 and the views
    // after it are never searched.
    missingId: {
      id = R.id.go_settings;
      Button goSettings = rootView.findViewById(id);
      if (goSettings == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      // This id comes from the com.garnebex.webview R class, not from this package's R.
      id = com.garnebex.webview.R.id.text_renewing_subscription;
      TextView textRenewingSubscription = rootView.findViewById(id);
      if (textRenewingSubscription == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException even when all six children were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, goSettings, imageView,
          layoutLocation, progressBar2, textRenewingSubscription, textView4);
    }
    // Gives the full name in package:type/entry form; if id is unknown to these resources it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
