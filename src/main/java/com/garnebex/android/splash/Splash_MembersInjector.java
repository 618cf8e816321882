/*
 * Fills the five service fields of a Splash. The constructor or create stores one Provider per
 * service, and injectMembers pulls a value from each provider and writes it through the matching
 * static setter. The static setters can also be called alone to set one field from a value the
 * caller already holds. Nothing is checked for null, so whatever a provider yields is stored as
 * is.
 */
package com.garnebex.android.splash;

import com.garnebex.android.API.APIService;
import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.ChannelProviderInterface;
import com.garnebex.android.interfaces.LoggerStorageInterface;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Splash_MembersInjector implements MembersInjector<Splash> {
  /**
   * Providers are held instead of values, so each injectMembers call asks every provider again
   * rather than reusing an earlier result.
   */
  private final Provider<LoginManagerInterface> loginManagerProvider;

  private final Provider<ChannelProviderInterface> channelsProvider;

  private final Provider<BillingClientInterface> billingClientManagerProvider;

  private final Provider<APIService> httpClientProvider;

  private final Provider<LoggerStorageInterface> loggerProvider;

  public Splash_MembersInjector(Provider<LoginManagerInterface> loginManagerProvider,
      Provider<ChannelProviderInterface> channelsProvider,
      Provider<BillingClientInterface> billingClientManagerProvider,
      Provider<APIService> httpClientProvider, Provider<LoggerStorageInterface> loggerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.channelsProvider = channelsProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface so callers depend only on
   * that contract.
   */
  public static MembersInjector<Splash> create(
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<ChannelProviderInterface> channelsProvider,
      Provider<BillingClientInterface> billingClientManagerProvider,
      Provider<APIService> httpClientProvider, Provider<LoggerStorageInterface> loggerProvider) {
    return new Splash_MembersInjector(loginManagerProvider, channelsProvider, billingClientManagerProvider, httpClientProvider, loggerProvider);
  }

  @Override
  public void injectMembers(Splash instance) {
    // Fields are set in this fixed order. If a get() call throws, the fields before it stay set
    // and the later ones keep their old values.
    injectLoginManager(instance, loginManagerProvider.get());
    injectChannelsProvider(instance, channelsProvider.get());
    injectBillingClientManager(instance, billingClientManagerProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLoginManager(Splash instance, LoginManagerInterface loginManager) {
    // Writes the field directly, so loginManager on Splash must be visible within this package and
    // cannot be private.
    instance.loginManager = loginManager;
  }

  public static void injectChannelsProvider(Splash instance,
      ChannelProviderInterface channelsProvider) {
    instance.channelsProvider = channelsProvider;
  }

  public static void injectBillingClientManager(Splash instance,
      BillingClientInterface billingClientManager) {
    instance.billingClientManager = billingClientManager;
  }

  public static void injectHttpClient(Splash instance, APIService httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectLogger(Splash instance, LoggerStorageInterface logger) {
    instance.logger = logger;
  }
}
