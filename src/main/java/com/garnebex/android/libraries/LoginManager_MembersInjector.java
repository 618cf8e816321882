/*
 * Sets the httpClient field of an existing LoginManager from httpClientProvider. injectMembers
 * delegates to the static injectHttpClient, which LoginManager_Factory also calls after
 * construction; calling injectMembers again replaces the field with whatever the provider returns
 * next.
 */
package com.garnebex.android.libraries;

import com.garnebex.android.API.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginManager_MembersInjector implements MembersInjector<LoginManager> {
  private final Provider<APIService> httpClientProvider;

  public LoginManager_MembersInjector(Provider<APIService> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<LoginManager> create(Provider<APIService> httpClientProvider) {
    return new LoginManager_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(LoginManager instance) {
    injectHttpClient(instance, httpClientProvider.get());
  }

  public static void injectHttpClient(LoginManager instance, APIService httpClient) {
    instance.httpClient = httpClient;
  }
}
