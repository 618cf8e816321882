/*
 * Sets the loginManager field of a SettingsTVFragment, either from a stored Provider through
 * injectMembers or from a value passed straight to the static setter.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsTVFragment_MembersInjector implements MembersInjector<SettingsTVFragment> {
  private final Provider<LoginManagerInterface> loginManagerProvider;

  public SettingsTVFragment_MembersInjector(
      Provider<LoginManagerInterface> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<SettingsTVFragment> create(
      Provider<LoginManagerInterface> loginManagerProvider) {
    return new SettingsTVFragment_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(SettingsTVFragment instance) {
    // get() is called on every injection, and its result is stored as is, with no null check.
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(SettingsTVFragment instance,
      LoginManagerInterface loginManager) {
    instance.loginManager = loginManager;
  }
}
