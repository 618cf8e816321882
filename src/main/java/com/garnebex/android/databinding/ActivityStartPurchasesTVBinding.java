/*
 * Holds a typed reference to the FrameLayout container in R.layout.activity_start_purchases_t_v.
 * inflate creates the tree and hands its root to bind. bind finds the container by id and pairs it
 * with the ConstraintLayout root, or throws NullPointerException naming the id when the container
 * is absent.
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

public final class ActivityStartPurchasesTVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout startPurchasesTvFragmentContainer;

  private ActivityStartPurchasesTVBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout startPurchasesTvFragmentContainer) {
    this.rootView = rootView;
    this.startPurchasesTvFragmentContainer = startPurchasesTvFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartPurchasesTVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartPurchasesTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_start_purchases_t_v, parent, false);
    // With attachToParent true and a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartPurchasesTVBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById checks the root itself and then its descendants, so the first match in that
      // order wins.
      id = R.id.start_purchases_tv_fragment_container;
      FrameLayout startPurchasesTvFragmentContainer = rootView.findViewById(id);
      if (startPurchasesTvFragmentContainer == null) {
        break missingId;
      }

      return new ActivityStartPurchasesTVBinding((ConstraintLayout) rootView,
          startPurchasesTvFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
