/*
 * Sets the single billingClientManager field of a StartPurchases, either from a held Provider
 * through injectMembers or from a value passed to the static setter.
 */
package com.garnebex.android.splash;

import com.garnebex.android.interfaces.BillingClientInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPurchases_MembersInjector implements MembersInjector<StartPurchases> {
  private final Provider<BillingClientInterface> billingClientManagerProvider;

  public StartPurchases_MembersInjector(
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  public static MembersInjector<StartPurchases> create(
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new StartPurchases_MembersInjector(billingClientManagerProvider);
  }

  @Override
  public void injectMembers(StartPurchases instance) {
    // get() runs on every call, so injecting twice asks the provider twice, and a null result is
    // stored unchecked.
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectBillingClientManager(StartPurchases instance,
      BillingClientInterface billingClientManager) {
    // This is a direct field write, so the field must not be private.
    instance.billingClientManager = billingClientManager;
  }
}
