/*
 * Holds a typed reference to the FrameLayout container in R.layout.activity_start_purchases, the
 * only child this binding needs. inflate builds the tree and passes its root to bind. bind looks
 * the container up by id and throws NullPointerException with its resource name if it is absent.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ActivityStartPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout startPurchasesFragmentContainer;

  private ActivityStartPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout startPurchasesFragmentContainer) {
    this.rootView = rootView;
    this.startPurchasesFragmentContainer = startPurchasesFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_purchases, parent, false);
    // Adding the root here, instead of inflating with attachToRoot true, keeps root pointing at
    // the layout's own root, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPurchasesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.start_purchases_fragment_container;
      FrameLayout startPurchasesFragmentContainer = rootView.findViewById(id);
      if (startPurchasesFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityStartPurchasesBinding((ConstraintLayout) rootView,
          startPurchasesFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
