/*
 * Wraps the row_tv_settings layout and exposes its one required TextView beside the
 * ConstraintLayout root. inflate builds the row and optionally attaches it, then bind looks the
 * TextView up once. With a single view no labeled block is needed, and a missing view throws at
 * once.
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

public final class RowTvSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsTvItemTextview;

  private RowTvSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsTvItemTextview) {
    this.rootView = rootView;
    this.settingsTvItemTextview = settingsTvItemTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTvSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTvSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params, but the row itself is returned. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_tv_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTvSettingsBinding bind(@NonNull View rootView) {
    TextView settingsTvItemTextview =
        rootView.findViewById(com.garnebex.webview.R.id.settings_tv_item_textview);
    if (settingsTvItemTextview == null) {
      String missingId =
          rootView.getResources().getResourceName(com.garnebex.webview.R.id.settings_tv_item_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root assumes the layout's top view is a ConstraintLayout; any other type throws
    // ClassCastException.
    return new RowTvSettingsBinding((ConstraintLayout) rootView, settingsTvItemTextview);
  }
}
