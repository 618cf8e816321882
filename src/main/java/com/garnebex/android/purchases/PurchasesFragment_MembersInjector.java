/*
 * Fills the channelProvider, loginManager and billingClientManager fields of an existing
 * PurchasesFragment. injectMembers takes one value from each provider per call and stores them
 * through the three static setters in a fixed order: channel provider, login manager, billing
 * client. Each setter writes its field directly with no null check, so these fields cannot be
 * private in PurchasesFragment. Calling injectMembers again replaces all three fields with fresh
 * provider results.
 */
package com.garnebex.android.purchases;

import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.ChannelProviderInterface;
import com.garnebex.android.interfaces.LoginManagerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasesFragment_MembersInjector implements MembersInjector<PurchasesFragment> {
  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<LoginManagerInterface> loginManagerProvider;

  private final Provider<BillingClientInterface> billingClientManagerProvider;

  public PurchasesFragment_MembersInjector(Provider<ChannelProviderInterface> channelProvider,
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.channelProvider = channelProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  public static MembersInjector<PurchasesFragment> create(
      Provider<ChannelProviderInterface> channelProvider,
      Provider<LoginManagerInterface> loginManagerProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new PurchasesFragment_MembersInjector(channelProvider, loginManagerProvider, billingClientManagerProvider);
  }

  @Override
  public void injectMembers(PurchasesFragment instance) {
    injectChannelProvider(instance, channelProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    // Because the setters run in this order, an exception from billingClientManagerProvider.get()
    // leaves the first two fields already set and billingClientManager unchanged.
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectChannelProvider(PurchasesFragment instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }

  public static void injectLoginManager(PurchasesFragment instance,
      LoginManagerInterface loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectBillingClientManager(PurchasesFragment instance,
      BillingClientInterface billingClientManager) {
    instance.billingClientManager = billingClientManager;
  }
}
