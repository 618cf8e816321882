/*
 * Fills the loginManager, httpClient, channelProvider and logger fields of a LiveTVFragment from
 * four javax.inject Providers. It is built with create or the constructor. injectMembers then
 * takes one value from each Provider and passes it to the matching static inject method, which
 * writes the field directly.
 */
package com.garnebex.android.ui.main.liveTV;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.ChannelProviderInterface;
import com.garnebex.android.interfaces.LoggerStorageInterface;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTVFragment_MembersInjector implements MembersInjector<LiveTVFragment> {
  private final Provider<LoginManagerInterface> loginManagerProvider;

  private final Provider<APIService> httpClientProvider;

  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<LoggerStorageInterface> loggerProvider;

  public LiveTVFragment_MembersInjector(Provider<LoginManagerInterface> loginManagerProvider,
      Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoggerStorageInterface> loggerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.channelProvider = channelProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LiveTVFragment> create(
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProviderProvider,
      Provider<LoggerStorageInterface> loggerProvider) {
    // The channelProviderProvider argument becomes the channelProvider field. Arguments pass
    // through in constructor order, loginManager first.
    return new LiveTVFragment_MembersInjector(loginManagerProvider, httpClientProvider, channelProviderProvider, loggerProvider);
  }

  @Override
  public void injectMembers(LiveTVFragment instance) {
    // get is called afresh on every injectMembers call, so whether each fragment gets a shared or
    // a new value depends on each Provider's binding. loginManager is assigned before the other
    // three.
    injectLoginManager(instance, loginManagerProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectChannelProvider(instance, channelProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLoginManager(LiveTVFragment instance,
      LoginManagerInterface loginManager) {
    // This is a plain field write, so loginManager must be reachable from this package and cannot
    // be private. A null argument is stored as it is.
    instance.loginManager = loginManager;
  }

  public static void injectHttpClient(LiveTVFragment instance, APIService httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectChannelProvider(LiveTVFragment instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }

  public static void injectLogger(LiveTVFragment instance, LoggerStorageInterface logger) {
    instance.logger = logger;
  }
}
