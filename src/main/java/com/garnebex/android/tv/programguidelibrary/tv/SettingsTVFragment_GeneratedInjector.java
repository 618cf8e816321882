/*
 * Declares one method that takes a SettingsTVFragment to fill in its members.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

public interface SettingsTVFragment_GeneratedInjector {
  void injectSettingsTVFragment(SettingsTVFragment settingsTVFragment);
}
