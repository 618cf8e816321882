/*
 * Binds the settings_fragment layout: a ConstraintLayout root with a logout Button, a RecyclerView
 * and a title TextView, all required. The one-argument inflate delegates with no parent. The
 * three-argument form inflates, optionally attaches, then calls bind. bind looks up the three
 * views in order and either returns a complete binding or throws, naming the first absent ID.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button settingsLogoutButton;

  @NonNull
  public final RecyclerView settingsRecyclerview;

  @NonNull
  public final TextView settingsTitleTextview;

  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button settingsLogoutButton, @NonNull RecyclerView settingsRecyclerview,
      @NonNull TextView settingsTitleTextview) {
    this.rootView = rootView;
    this.settingsLogoutButton = settingsLogoutButton;
    this.settingsRecyclerview = settingsRecyclerview;
    this.settingsTitleTextview = settingsTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the fragment root rather than the
    // parent, while a parent still supplies layout params. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id = com.garnebex.webview.R.id.settings_logout_button;
    missingId: {
      Button settingsLogoutButton = rootView.findViewById(id);
      if (settingsLogoutButton == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.settings_recyclerview;
      RecyclerView settingsRecyclerview = rootView.findViewById(id);
      if (settingsRecyclerview == null) {
        break missingId;
      }

      // This ID is read from the com.garnebex.android R class imported above, while the two
      // earlier IDs come from com.garnebex.webview.
      id = R.id.settings_title_textview;
      TextView settingsTitleTextview = rootView.findViewById(id);
      if (settingsTitleTextview == null) {
        break missingId;
      }

      return new SettingsFragmentBinding((ConstraintLayout) rootView, settingsLogoutButton,
          settingsRecyclerview, settingsTitleTextview);
    }
    // If the RecyclerView is absent, id equals settings_recyclerview here, and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
