/*
 * Binds the message_header layout, a ConstraintLayout root holding one TextView. inflate builds
 * the tree and bind looks up the TextView. bind returns the binding, or throws a
 * NullPointerException with the message_textview resource name when that view is absent.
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

public final class MessageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextview;

  private MessageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextview) {
    this.rootView = rootView;
    this.messageTextview = messageTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the addView below attaches the root when asked, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so when the block breaks, the error always names message_textview.
      id = R.id.message_textview;
      TextView messageTextview = (TextView) rootView.findViewById(id);
      if (messageTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new MessageHeaderBinding((ConstraintLayout) rootView, messageTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
