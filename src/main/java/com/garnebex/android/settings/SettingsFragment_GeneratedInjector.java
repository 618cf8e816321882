/*
 * Declares one method, injectSettingsFragment, that receives a SettingsFragment to inject.
 */
package com.garnebex.android.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
