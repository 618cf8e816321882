/*
 * Binds the fragment_subscriptions_t_v layout: a restore-purchases Button, a ProgressBar, a second
 * ConstraintLayout and a RecyclerView, all held as final fields under a ConstraintLayout root.
 * inflate creates the view tree and passes it to bind. bind looks up the four children in a fixed
 * order and stops at the first absent one with a NullPointerException that names its resource. So
 * a binding exists only when every field is non-null.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class FragmentSubscriptionsTVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button restorePurchasesTvButton;

  @NonNull
  public final ProgressBar spinnerFragmentSubscriptionsTv;

  /**
   * This is a separate view from the ProgressBar field, looked up by its own id, so the layout
   * must contain both.
   */
  @NonNull
  public final ConstraintLayout spinnerLayoutFragmentSubscriptionsTv;

  @NonNull
  public final RecyclerView tvSubscriptionRecyclerview;

  private FragmentSubscriptionsTVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button restorePurchasesTvButton,
      @NonNull ProgressBar spinnerFragmentSubscriptionsTv,
      @NonNull ConstraintLayout spinnerLayoutFragmentSubscriptionsTv,
      @NonNull RecyclerView tvSubscriptionRecyclerview) {
    this.rootView = rootView;
    this.restorePurchasesTvButton = restorePurchasesTvButton;
    this.spinnerFragmentSubscriptionsTv = spinnerFragmentSubscriptionsTv;
    this.spinnerLayoutFragmentSubscriptionsTv = spinnerLayoutFragmentSubscriptionsTv;
    this.tvSubscriptionRecyclerview = tvSubscriptionRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsTVBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: there is nothing to build layout params from, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsTVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. attachToParent decides below whether the root is added,
    // and parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_subscriptions_t_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsTVBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. With both the button
    // and the RecyclerView absent, the break at the button fires first and the message names
    // restore_purchases_tv_button.
    missingId: {
      id = com.garnebex.webview.R.id.restore_purchases_tv_button;
      Button restorePurchasesTvButton = (Button) rootView.findViewById(id);
      if (restorePurchasesTvButton == null) {
        break missingId;
      }

      // Unlike the other three ids, this one is read from this module's R class.
      id = R.id.spinner_fragment_subscriptions_tv;
      ProgressBar spinnerFragmentSubscriptionsTv = (ProgressBar) rootView.findViewById(id);
      if (spinnerFragmentSubscriptionsTv == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.spinner_layout_fragment_subscriptions_tv;
      ConstraintLayout spinnerLayoutFragmentSubscriptionsTv = (ConstraintLayout) rootView.findViewById(id);
      if (spinnerLayoutFragmentSubscriptionsTv == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_subscription_recyclerview;
      RecyclerView tvSubscriptionRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (tvSubscriptionRecyclerview == null) {
        break missingId;
      }

      return new FragmentSubscriptionsTVBinding((ConstraintLayout) rootView, restorePurchasesTvButton,
          spinnerFragmentSubscriptionsTv, spinnerLayoutFragmentSubscriptionsTv,
          tvSubscriptionRecyclerview);
    }
    // getResourceName turns the int id into its full resource name for the message. It runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
