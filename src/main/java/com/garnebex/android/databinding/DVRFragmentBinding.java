/*
 * Holds typed references to four views of R.layout.d_v_r_fragment: a ConstraintLayout, a TextView,
 * a RecyclerView and a SwipeRefreshLayout. inflate produces the tree and passes its root to bind.
 * bind looks the views up in that order and throws NullPointerException naming the first one
 * missing. The binding carries nothing but these references and the ConstraintLayout root.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class DVRFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dvrEmptyMessageContainer;

  @NonNull
  public final TextView dvrPromptMessage;

  @NonNull
  public final RecyclerView dvrRecyclerview;

  @NonNull
  public final SwipeRefreshLayout dvrSwiperefreshlayout;

  private DVRFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dvrEmptyMessageContainer, @NonNull TextView dvrPromptMessage,
      @NonNull RecyclerView dvrRecyclerview,
      @NonNull SwipeRefreshLayout dvrSwiperefreshlayout) {
    this.rootView = rootView;
    this.dvrEmptyMessageContainer = dvrEmptyMessageContainer;
    this.dvrPromptMessage = dvrPromptMessage;
    this.dvrRecyclerview = dvrRecyclerview;
    this.dvrSwiperefreshlayout = dvrSwiperefreshlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DVRFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout params on the root in XML are left unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DVRFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is always this layout's own root; attaching, if asked for,
    // happens next.
    View root = inflater.inflate(R.layout.d_v_r_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DVRFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Only dvr_prompt_message comes from this package's R. The other three ids are resolved from
    // com.garnebex.webview.
    missingId: {
      // If dvr_empty_message_container and dvr_prompt_message are found but dvr_recyclerview is
      // not, id holds the RecyclerView id at the break, so that is the id named in the error.
      id = com.garnebex.webview.R.id.dvr_empty_message_container;
      ConstraintLayout dvrEmptyMessageContainer = rootView.findViewById(id);
      if (dvrEmptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.dvr_prompt_message;
      TextView dvrPromptMessage = rootView.findViewById(id);
      if (dvrPromptMessage == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.dvr_recyclerview;
      RecyclerView dvrRecyclerview = rootView.findViewById(id);
      if (dvrRecyclerview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.dvr_swiperefreshlayout;
      SwipeRefreshLayout dvrSwiperefreshlayout = rootView.findViewById(id);
      if (dvrSwiperefreshlayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout, even after all
      // four lookups have succeeded.
      return new DVRFragmentBinding((ConstraintLayout) rootView, dvrEmptyMessageContainer,
          dvrPromptMessage, dvrRecyclerview, dvrSwiperefreshlayout);
    }
    // Resolves the failing id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
