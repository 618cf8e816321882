/*
 * Builds LoginManager objects by calling the no-argument constructor and then setting httpClient
 * through LoginManager_MembersInjector.injectHttpClient. Each get() returns a new LoginManager and
 * takes a fresh value from httpClientProvider.
 */
package com.garnebex.android.libraries;

import com.garnebex.android.API.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {
  private final Provider<APIService> httpClientProvider;

  public LoginManager_Factory(Provider<APIService> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public LoginManager get() {
    LoginManager instance = newInstance();
    // The assignment follows construction, so httpClient is not yet set while the LoginManager
    // constructor runs.
    LoginManager_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
    return instance;
  }

  public static LoginManager_Factory create(Provider<APIService> httpClientProvider) {
    return new LoginManager_Factory(httpClientProvider);
  }

  public static LoginManager newInstance() {
    return new LoginManager();
  }
}
