/*
 * Wraps the fragment_tv_settings layout and exposes its logout Button and RecyclerView along with
 * the ConstraintLayout root. Callers either inflate a new tree or pass an existing root to bind,
 * and both paths end in bind. bind returns a binding only when both children are found; otherwise
 * it throws a NullPointerException with the missing resource name.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class FragmentTvSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button settingsTvLogoutButton;

  @NonNull
  public final RecyclerView settingsTvRecyclerview;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private FragmentTvSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button settingsTvLogoutButton, @NonNull RecyclerView settingsTvRecyclerview) {
    this.rootView = rootView;
    this.settingsTvLogoutButton = settingsTvLogoutButton;
    this.settingsTvRecyclerview = settingsTvRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if not null, shapes the layout params. It must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_tv_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it can still read the last id tried.
    missingId: {
      id = com.garnebex.webview.R.id.settings_tv_logout_button;
      Button settingsTvLogoutButton = (Button) rootView.findViewById(id);
      if (settingsTvLogoutButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.settings_tv_recyclerview;
      RecyclerView settingsTvRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (settingsTvRecyclerview == null) {
        break missingId;
      }

      return new FragmentTvSettingsBinding((ConstraintLayout) rootView, settingsTvLogoutButton,
          settingsTvRecyclerview);
    }
    // Reached only by a break. For example, a layout lacking settings_tv_recyclerview gets past
    // the button check, breaks at the second lookup, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
