/*
 * Fills a MainTabActivity's five injected fields: billing client, login manager, APIService,
 * channel provider and logger. The constructor and create keep one provider per field, and
 * injectMembers takes one value from each and passes it to the matching static setter, which
 * assigns the field directly. The setters share no state, so any one of them can be called on its
 * own to set a single field.
 */
package com.garnebex.android;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.ChannelProviderInterface;
import com.garnebex.android.interfaces.LoggerStorageInterface;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainTabActivity_MembersInjector implements MembersInjector<MainTabActivity> {
  // Feeds the billingClientManager field; each provider below feeds one more field in the same
  // way.
  private final Provider<BillingClientInterface> billingClientManagerProvider;

  private final Provider<LoginManagerInterface> loginManagerProvider;

  private final Provider<APIService> httpClientProvider;

  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<LoggerStorageInterface> loggerProvider;

  public MainTabActivity_MembersInjector(
      Provider<BillingClientInterface> billingClientManagerProvider,
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoggerStorageInterface> loggerProvider) {
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.channelProvider = channelProvider;
    this.loggerProvider = loggerProvider;
  }

  // Builds the same injector as the constructor; the providers have distinct type arguments, so
  // passing them in the wrong order fails to compile.
  public static MembersInjector<MainTabActivity> create(
      Provider<BillingClientInterface> billingClientManagerProvider,
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<APIService> httpClientProvider,
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoggerStorageInterface> loggerProvider) {
    return new MainTabActivity_MembersInjector(billingClientManagerProvider, loginManagerProvider, httpClientProvider, channelProvider, loggerProvider);
  }

  @Override
  public void injectMembers(MainTabActivity instance) {
    // Fields are set one at a time in this order; if a provider throws, the fields before it stay
    // set and the ones after it keep their old values.
    injectBillingClientManager(instance, billingClientManagerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectChannelProvider(instance, channelProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectBillingClientManager(MainTabActivity instance,
      BillingClientInterface billingClientManager) {
    // Writing the field directly means each target field must not be private.
    instance.billingClientManager = billingClientManager;
  }

  public static void injectLoginManager(MainTabActivity instance,
      LoginManagerInterface loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectHttpClient(MainTabActivity instance, APIService httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectChannelProvider(MainTabActivity instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }

  public static void injectLogger(MainTabActivity instance, LoggerStorageInterface logger) {
    instance.logger = logger;
  }
}
