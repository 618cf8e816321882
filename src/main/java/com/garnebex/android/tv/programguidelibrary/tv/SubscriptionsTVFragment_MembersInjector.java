/*
 * Fills three fields of a SubscriptionsTVFragment, channelProvider, loginManager and
 * billingClientManager, from three Providers given at construction. injectMembers calls get() on
 * each and hands the result to the matching static setter, in that fixed order. The setters are
 * public and static, so a caller holding a ready value can set one field without building this
 * injector.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.ChannelProviderInterface;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsTVFragment_MembersInjector implements MembersInjector<SubscriptionsTVFragment> {
  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<LoginManagerInterface> loginManagerProvider;

  private final Provider<BillingClientInterface> billingClientManagerProvider;

  /**
   * The constructor and create take the same arguments in the same order: channel, login, billing.
   * A swap would not compile, because the three Provider types differ.
   */
  public SubscriptionsTVFragment_MembersInjector(Provider<ChannelProviderInterface> channelProvider,
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.channelProvider = channelProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  public static MembersInjector<SubscriptionsTVFragment> create(
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new SubscriptionsTVFragment_MembersInjector(channelProvider, loginManagerProvider, billingClientManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsTVFragment instance) {
    // If any get() throws, the fields set before it keep their new values and the rest keep their
    // old ones. A null result is stored as is.
    injectChannelProvider(instance, channelProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectChannelProvider(SubscriptionsTVFragment instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }

  public static void injectLoginManager(SubscriptionsTVFragment instance,
      LoginManagerInterface loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectBillingClientManager(SubscriptionsTVFragment instance,
      BillingClientInterface billingClientManager) {
    instance.billingClientManager = billingClientManager;
  }
}
