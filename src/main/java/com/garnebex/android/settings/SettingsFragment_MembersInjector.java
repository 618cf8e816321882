/*
 * Assigns a LoginManagerInterface to an existing SettingsFragment's loginManager field.
 * injectMembers calls loginManagerProvider.get() once per call and passes the result to the static
 * injectLoginManager, which overwrites the field with whatever it is given, null included.
 */
package com.garnebex.android.settings;

import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LoginManagerInterface> loginManagerProvider;

  public SettingsFragment_MembersInjector(Provider<LoginManagerInterface> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<LoginManagerInterface> loginManagerProvider) {
    return new SettingsFragment_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(SettingsFragment instance,
      LoginManagerInterface loginManager) {
    // Because this writes the field directly, loginManager in SettingsFragment must be accessible
    // from this package.
    instance.loginManager = loginManager;
  }
}
