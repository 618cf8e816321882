/*
 * Fills a DVRFragment's APIService and channel provider fields: injectMembers asks each held
 * provider for a value and hands it to the matching static setter, which writes the field
 * directly.
 */
package com.garnebex.android.DVR;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.ChannelProviderInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DVRFragment_MembersInjector implements MembersInjector<DVRFragment> {
  private final Provider<APIService> httpClientProvider;

  private final Provider<ChannelProviderInterface> channelProvider;

  public DVRFragment_MembersInjector(Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider) {
    this.httpClientProvider = httpClientProvider;
    this.channelProvider = channelProvider;
  }

  public static MembersInjector<DVRFragment> create(Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider) {
    return new DVRFragment_MembersInjector(httpClientProvider, channelProvider);
  }

  @Override
  public void injectMembers(DVRFragment instance) {
    // Both providers are asked again on every call, so whether the fragment gets a shared or a
    // fresh object depends on how each provider is bound.
    injectHttpClient(instance, httpClientProvider.get());
    injectChannelProvider(instance, channelProvider.get());
  }

  public static void injectHttpClient(DVRFragment instance, APIService httpClient) {
    // A direct field write, so the field must stay reachable from this package.
    instance.httpClient = httpClient;
  }

  public static void injectChannelProvider(DVRFragment instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }
}
