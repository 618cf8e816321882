/*
 * Fills two fields of a SubscriptionsDetailsTV, channelProvider and billingClientManager, each
 * from its own Provider held since construction. injectMembers runs the two static setters in
 * turn, and either setter can also be called alone with a ready value.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.ChannelProviderInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsDetailsTV_MembersInjector implements MembersInjector<SubscriptionsDetailsTV> {
  /**
   * Providers are kept instead of values, so each injection asks them again.
   */
  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<BillingClientInterface> billingClientManagerProvider;

  public SubscriptionsDetailsTV_MembersInjector(
      Provider<ChannelProviderInterface> channelProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.channelProvider = channelProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SubscriptionsDetailsTV> create(
      Provider<ChannelProviderInterface> channelProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new SubscriptionsDetailsTV_MembersInjector(channelProvider, billingClientManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionsDetailsTV instance) {
    // The channel provider is set first. If its get() throws, billingClientManager is left
    // untouched.
    injectChannelProvider(instance, channelProvider.get());
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectChannelProvider(SubscriptionsDetailsTV instance,
      ChannelProviderInterface channelProvider) {
    // The value is stored without a null check.
    instance.channelProvider = channelProvider;
  }

  public static void injectBillingClientManager(SubscriptionsDetailsTV instance,
      BillingClientInterface billingClientManager) {
    instance.billingClientManager = billingClientManager;
  }
}
