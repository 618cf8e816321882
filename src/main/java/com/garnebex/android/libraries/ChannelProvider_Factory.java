/*
 * Builds ChannelProvider objects in two steps: newInstance calls the no-argument constructor, then
 * get() fills the httpClient and loginManager fields through ChannelProvider_MembersInjector's
 * static setters. Each get() call makes a new ChannelProvider and asks both providers for a value,
 * so whether APIService or LoginManagerInterface objects are shared depends on how those providers
 * behave.
 */
package com.garnebex.android.libraries;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelProvider_Factory implements Factory<ChannelProvider> {
  private final Provider<APIService> httpClientProvider;

  private final Provider<LoginManagerInterface> loginManagerProvider;

  public ChannelProvider_Factory(Provider<APIService> httpClientProvider,
      Provider<LoginManagerInterface> loginManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public ChannelProvider get() {
    ChannelProvider instance = newInstance();
    // The fields are assigned only after the constructor returns, so the ChannelProvider
    // constructor cannot rely on httpClient or loginManager.
    ChannelProvider_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
    ChannelProvider_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  public static ChannelProvider_Factory create(
      Provider<APIService> httpClientProvider,
      Provider<LoginManagerInterface> loginManagerProvider) {
    return new ChannelProvider_Factory(httpClientProvider, loginManagerProvider);
  }

  public static ChannelProvider newInstance() {
    return new ChannelProvider();
  }
}
