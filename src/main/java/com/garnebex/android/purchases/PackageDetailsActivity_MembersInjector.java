/*
 * Fills the channelProvider and billingClientManager fields of an existing PackageDetailsActivity.
 * injectMembers asks each provider for one value per call and passes them to the two static
 * setters in that order: channel provider first, then billing client. The setters can also be
 * called one at a time, and neither checks for null, so a null from a provider is stored as is.
 */
package com.garnebex.android.purchases;

import com.garnebex.android.interfaces.BillingClientInterface;
import com.garnebex.android.interfaces.ChannelProviderInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageDetailsActivity_MembersInjector implements MembersInjector<PackageDetailsActivity> {
  private final Provider<ChannelProviderInterface> channelProvider;

  private final Provider<BillingClientInterface> billingClientManagerProvider;

  public PackageDetailsActivity_MembersInjector(
      Provider<ChannelProviderInterface> channelProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.channelProvider = channelProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  public static MembersInjector<PackageDetailsActivity> create(
      Provider<ChannelProviderInterface> channelProvider,
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new PackageDetailsActivity_MembersInjector(channelProvider, billingClientManagerProvider);
  }

  @Override
  public void injectMembers(PackageDetailsActivity instance) {
    injectChannelProvider(instance, channelProvider.get());
    // If billingClientManagerProvider.get() throws, channelProvider has already been assigned,
    // which leaves the activity partly injected.
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectChannelProvider(PackageDetailsActivity instance,
      ChannelProviderInterface channelProvider) {
    instance.channelProvider = channelProvider;
  }

  public static void injectBillingClientManager(PackageDetailsActivity instance,
      BillingClientInterface billingClientManager) {
    instance.billingClientManager = billingClientManager;
  }
}
