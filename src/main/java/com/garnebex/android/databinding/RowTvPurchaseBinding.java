/*
 * Binds the row_tv_purchase layout, whose ConstraintLayout root holds four required TextViews for
 * a product's description, ID, price and subscribed state. The inflate overloads create the view
 * tree and pass its root to bind. bind looks up the four views in a fixed order inside a labeled
 * block, and any miss leaves the block to throw an exception naming that view's ID. A returned
 * binding therefore always holds four non-null views.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowTvPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView purchaseProductdescriptionTextview;

  @NonNull
  public final TextView purchaseProductidTextview;

  @NonNull
  public final TextView purchaseProductpriceTextview;

  @NonNull
  public final TextView purchaseSubscribedTextview;

  private RowTvPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseProductdescriptionTextview,
      @NonNull TextView purchaseProductidTextview,
      @NonNull TextView purchaseProductpriceTextview,
      @NonNull TextView purchaseSubscribedTextview) {
    this.rootView = rootView;
    this.purchaseProductdescriptionTextview = purchaseProductdescriptionTextview;
    this.purchaseProductidTextview = purchaseProductidTextview;
    this.purchaseProductpriceTextview = purchaseProductpriceTextview;
    this.purchaseSubscribedTextview = purchaseSubscribedTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTvPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the row gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTvPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; attaching happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_tv_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTvPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id = com.garnebex.webview.R.id.purchase_productdescription_textview;
    missingId: {
      TextView purchaseProductdescriptionTextview = rootView.findViewById(id);
      if (purchaseProductdescriptionTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.purchase_productid_textview;
      TextView purchaseProductidTextview = rootView.findViewById(id);
      if (purchaseProductidTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.purchase_productprice_textview;
      TextView purchaseProductpriceTextview = rootView.findViewById(id);
      if (purchaseProductpriceTextview == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, control reaches the return and the throw below
      // is skipped.
      id = com.garnebex.webview.R.id.purchase_subscribed_textview;
      TextView purchaseSubscribedTextview = rootView.findViewById(id);
      if (purchaseSubscribedTextview == null) {
        break missingId;
      }

      return new RowTvPurchaseBinding((ConstraintLayout) rootView, purchaseProductdescriptionTextview,
          purchaseProductidTextview, purchaseProductpriceTextview, purchaseSubscribedTextview);
    }
    // Example: if the price view is absent, id was set to purchase_productprice_textview just
    // before the failed lookup, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
