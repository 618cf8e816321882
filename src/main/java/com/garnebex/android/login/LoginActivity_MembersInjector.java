/*
 * Assigns a LoginManagerInterface to an existing LoginActivity's loginManager field. injectMembers
 * takes one value from loginManagerProvider per call and hands it to the static
 * injectLoginManager, which writes the field with no null check.
 */
package com.garnebex.android.login;

import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginManagerInterface> loginManagerProvider;

  public LoginActivity_MembersInjector(Provider<LoginManagerInterface> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginManagerInterface> loginManagerProvider) {
    return new LoginActivity_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectLoginManager(LoginActivity instance,
      LoginManagerInterface loginManager) {
    // This is a direct field write, so loginManager in LoginActivity cannot be private.
    instance.loginManager = loginManager;
  }
}
