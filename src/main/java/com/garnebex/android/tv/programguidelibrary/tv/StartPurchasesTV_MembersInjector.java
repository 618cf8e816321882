/*
 * Sets the billingClientManager field of a StartPurchasesTV, either from a Provider held since
 * construction or from a value given directly to the static setter.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.BillingClientInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPurchasesTV_MembersInjector implements MembersInjector<StartPurchasesTV> {
  private final Provider<BillingClientInterface> billingClientManagerProvider;

  public StartPurchasesTV_MembersInjector(
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  public static MembersInjector<StartPurchasesTV> create(
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new StartPurchasesTV_MembersInjector(billingClientManagerProvider);
  }

  @Override
  public void injectMembers(StartPurchasesTV instance) {
    // Each call asks the provider again. If get() throws, the field keeps its earlier value, and a
    // null result is stored unchecked.
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectBillingClientManager(StartPurchasesTV instance,
      BillingClientInterface billingClientManager) {
    // This is a direct field write, so the field on StartPurchasesTV must not be private.
    instance.billingClientManager = billingClientManager;
  }
}
