/*
 * Wraps a layout whose root is a ProgramGuideItemView and which has no child views with ids, so
 * the binding holds only that root. bind performs no lookups: it rejects null with a
 * NullPointerException naming rootView, then casts the root, which throws ClassCastException for
 * any other view type.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;
import com.garnebex.android.tv.programguidelibrary.item.ProgramGuideItemView;

public final class ProgramguideItemProgramContainerBinding implements ViewBinding {
  @NonNull
  private final ProgramGuideItemView rootView;

  private ProgramguideItemProgramContainerBinding(@NonNull ProgramGuideItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgramGuideItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemProgramContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemProgramContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root even when parent is given; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.programguide_item_program_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemProgramContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgramguideItemProgramContainerBinding((ProgramGuideItemView) rootView);
  }
}
