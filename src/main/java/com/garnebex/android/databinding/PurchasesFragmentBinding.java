/*
 * Binds the purchases screen layout: a ConstraintLayout root holding a spinner layout, a recycler
 * view, a restore button, a progress bar and a title text. Inflation produces the root and passes
 * it to bind, which finds the five children in a fixed order, leaves the labelled block at the
 * first one missing and throws with that id's resource name. On success all five go to the private
 * constructor, whose final fields keep them for the binding's lifetime. Unlike the fragment
 * binding, the root is reachable only through getRoot, not through a second field.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class PurchasesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout puchasesFragmentSpinnerLayout;

  @NonNull
  public final RecyclerView purchasesRecyclerview;

  @NonNull
  public final Button restorePurchasesButton;

  @NonNull
  public final ProgressBar spinnerPurchasesFragment;

  @NonNull
  public final TextView subscriptionsTitleTextview;

  private PurchasesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout puchasesFragmentSpinnerLayout,
      @NonNull RecyclerView purchasesRecyclerview, @NonNull Button restorePurchasesButton,
      @NonNull ProgressBar spinnerPurchasesFragment,
      @NonNull TextView subscriptionsTitleTextview) {
    this.rootView = rootView;
    this.puchasesFragmentSpinnerLayout = puchasesFragmentSpinnerLayout;
    this.purchasesRecyclerview = purchasesRecyclerview;
    this.restorePurchasesButton = restorePurchasesButton;
    this.spinnerPurchasesFragment = spinnerPurchasesFragment;
    this.subscriptionsTitleTextview = subscriptionsTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the inflated ConstraintLayout; when attaching is
    // asked for, addView below does it.
    View root = inflater.inflate(R.layout.purchases_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasesFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The first three ids come from com.garnebex.webview.R and the last two from the app's R. Each
      // must stay declared in the module named on its line.
      id = com.garnebex.webview.R.id.puchases_fragment_spinner_layout;
      ConstraintLayout puchasesFragmentSpinnerLayout = rootView.findViewById(id);
      if (puchasesFragmentSpinnerLayout == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.purchases_recyclerview;
      RecyclerView purchasesRecyclerview = rootView.findViewById(id);
      if (purchasesRecyclerview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.restore_purchases_button;
      Button restorePurchasesButton = rootView.findViewById(id);
      if (restorePurchasesButton == null) {
        break missingId;
      }

      id = R.id.spinner_purchases_fragment;
      ProgressBar spinnerPurchasesFragment = rootView.findViewById(id);
      if (spinnerPurchasesFragment == null) {
        break missingId;
      }

      id = R.id.subscriptions_title_textview;
      TextView subscriptionsTitleTextview = rootView.findViewById(id);
      if (subscriptionsTitleTextview == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups pass, so missing views are reported
      // before a root of the wrong type would fail with ClassCastException.
      return new PurchasesFragmentBinding((ConstraintLayout) rootView,
          puchasesFragmentSpinnerLayout, purchasesRecyclerview, restorePurchasesButton,
          spinnerPurchasesFragment, subscriptionsTitleTextview);
    }
    // For example, if the restore button is missing, the first two lookups pass, id is left at
    // restore_purchases_button, and the message names that entry as rootView's resources resolve
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
