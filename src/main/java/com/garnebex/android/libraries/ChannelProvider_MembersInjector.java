/*
 * Sets the httpClient and loginManager fields of an existing ChannelProvider. injectMembers pulls
 * one value from each provider and passes it to the static injectHttpClient and
 * injectLoginManager, which ChannelProvider_Factory also calls directly when it creates instances.
 * The setters write the fields as given, with no null check, and each injectMembers call
 * overwrites any earlier values.
 */
package com.garnebex.android.libraries;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelProvider_MembersInjector implements MembersInjector<ChannelProvider> {
  private final Provider<APIService> httpClientProvider;

  private final Provider<LoginManagerInterface> loginManagerProvider;

  public ChannelProvider_MembersInjector(Provider<APIService> httpClientProvider,
      Provider<LoginManagerInterface> loginManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<ChannelProvider> create(Provider<APIService> httpClientProvider,
      Provider<LoginManagerInterface> loginManagerProvider) {
    return new ChannelProvider_MembersInjector(httpClientProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(ChannelProvider instance) {
    injectHttpClient(instance, httpClientProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectHttpClient(ChannelProvider instance, APIService httpClient) {
    // This is a direct field write, so httpClient in ChannelProvider cannot be private for this to
    // compile.
    instance.httpClient = httpClient;
  }

  public static void injectLoginManager(ChannelProvider instance, LoginManagerInterface loginManager) {
    instance.loginManager = loginManager;
  }
}
