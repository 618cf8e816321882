/*
 * Binds the fragment_tv_subscriptions layout, whose only required child is a RecyclerView, under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind returns the binding,
 * or throws a NullPointerException carrying the tv_subscription_recyclerview resource name when
 * that view is absent.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class FragmentTvSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tvSubscriptionRecyclerview;

  private FragmentTvSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tvSubscriptionRecyclerview) {
    this.rootView = rootView;
    this.tvSubscriptionRecyclerview = tvSubscriptionRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. When attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_tv_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block exits only when the RecyclerView is missing;
    // otherwise bind returns from inside the block.
    missingId: {
      id = com.garnebex.webview.R.id.tv_subscription_recyclerview;
      RecyclerView tvSubscriptionRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (tvSubscriptionRecyclerview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new FragmentTvSubscriptionsBinding((ConstraintLayout) rootView,
          tvSubscriptionRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
