/*
 * Binds the row_purchase layout and exposes its four text views, for description, product id,
 * price and subscribed state, as final fields. The inflate methods build the tree from
 * row_purchase and pass it to bind, which can also take a tree inflated elsewhere. bind checks the
 * four ids in order. It either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find.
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

public final class RowPurchaseBinding implements ViewBinding {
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

    /**
     * Private; only bind calls it, after each lookup has returned non-null.
     */
    private RowPurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView purchaseProductdescriptionTextview, @NonNull TextView purchaseProductidTextview,
            @NonNull TextView purchaseProductpriceTextview, @NonNull TextView purchaseSubscribedTextview) {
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
    public static RowPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.row_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup, so after a break id names the view that was
        // missing. For example, if the price and subscribed views were both absent, the price
        // lookup fails first and only its id is reported.
        missingId: {
            id = com.garnebex.webview.R.id.purchase_productdescription_textview;
            // A view with this id that is not a TextView throws ClassCastException here rather
            // than the missing-view error.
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

            id = com.garnebex.webview.R.id.purchase_subscribed_textview;
            TextView purchaseSubscribedTextview = rootView.findViewById(id);
            if (purchaseSubscribedTextview == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast.
            return new RowPurchaseBinding((ConstraintLayout) rootView, purchaseProductdescriptionTextview,
                    purchaseProductidTextview, purchaseProductpriceTextview, purchaseSubscribedTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
