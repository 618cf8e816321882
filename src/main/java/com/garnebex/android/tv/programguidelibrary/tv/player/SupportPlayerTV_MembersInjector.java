/*
 * Fills the httpClient, channelProvider and logger fields of a SupportPlayerTV with values drawn
 * from three javax.inject Providers. It is built through create or the constructor, then
 * injectMembers is called on each instance. The static inject methods make the single assignments
 * and can also be called directly with a ready value.
 */
package com.garnebex.android.tv.programguidelibrary.tv.player;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.ChannelProviderInterface;
import com.garnebex.android.interfaces.LoggerStorageInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportPlayerTV_MembersInjector implements MembersInjector<SupportPlayerTV> {
  private final Provider<APIService> httpClientProvider;

  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<LoggerStorageInterface> loggerProvider;

  public SupportPlayerTV_MembersInjector(Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoggerStorageInterface> loggerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.channelProvider = channelProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<SupportPlayerTV> create(Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoggerStorageInterface> loggerProvider) {
    return new SupportPlayerTV_MembersInjector(httpClientProvider, channelProvider, loggerProvider);
  }

  @Override
  public void injectMembers(SupportPlayerTV instance) {
    // get runs on every injectMembers call, so whether instances share one value depends on how
    // each Provider is bound. The fields are set in this order, httpClient first.
    injectHttpClient(instance, httpClientProvider.get());
    injectChannelProvider(instance, channelProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectHttpClient(SupportPlayerTV instance, APIService httpClient) {
    // This writes the field directly, so httpClient on the target must not be private and the
    // target must sit in this package.
    instance.httpClient = httpClient;
  }

  public static void injectChannelProvider(SupportPlayerTV instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }

  public static void injectLogger(SupportPlayerTV instance, LoggerStorageInterface logger) {
    instance.logger = logger;
  }
}
