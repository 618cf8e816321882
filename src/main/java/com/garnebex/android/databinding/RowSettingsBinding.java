/*
 * Wraps the row_settings layout, a ConstraintLayout holding one required TextView, so callers
 * reach that view through a field. Both inflate overloads end in bind, which looks the TextView up
 * once, throws if it is absent, and otherwise builds the binding from the root.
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

public final class RowSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsItemTextview;

  private RowSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsItemTextview) {
    this.rootView = rootView;
    this.settingsItemTextview = settingsItemTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params but still
    // returns the row's own root, and attaching is done by hand below. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsBinding bind(@NonNull View rootView) {
    TextView settingsItemTextview =
        rootView.findViewById(com.garnebex.webview.R.id.settings_item_textview);
    if (settingsItemTextview == null) {
      String missingId =
          rootView.getResources().getResourceName(com.garnebex.webview.R.id.settings_item_textview);
      // The message gives the resource name from getResourceName, so a layout without the view
      // fails when bind runs, not when the field is first used.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowSettingsBinding((ConstraintLayout) rootView, settingsItemTextview);
  }
}
