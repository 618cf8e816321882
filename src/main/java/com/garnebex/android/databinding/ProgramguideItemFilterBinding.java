/*
 * Binds the filter item layout, a FrameLayout root holding one title text view. Both inflate
 * overloads end in bind, which looks up that single child and casts the root, and throws a
 * NullPointerException naming the id when the child is missing.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ProgramguideItemFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView programguideFilterTitle;

  private ProgramguideItemFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView programguideFilterTitle) {
    this.rootView = rootView;
    this.programguideFilterTitle = programguideFilterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.programguide_filter_title;
      TextView programguideFilterTitle = rootView.findViewById(id);
      if (programguideFilterTitle == null) {
        break missingId;
      }

      // The root is cast only after the title is found, so when the title is missing the
      // missing-id error is thrown even if the root is not a FrameLayout.
      return new ProgramguideItemFilterBinding((FrameLayout) rootView, programguideFilterTitle);
    }
    // With a single lookup, id here can only be programguide_filter_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
