/*
 * Sets the billingClientManager field of a MainTVActivity, either from a Provider kept since
 * construction or from a value given to the static setter.
 */
package com.garnebex.android.tv.programguidelibrary.tv;

import com.garnebex.android.interfaces.BillingClientInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTVActivity_MembersInjector implements MembersInjector<MainTVActivity> {
  private final Provider<BillingClientInterface> billingClientManagerProvider;

  public MainTVActivity_MembersInjector(
      Provider<BillingClientInterface> billingClientManagerProvider) {
    this.billingClientManagerProvider = billingClientManagerProvider;
  }

  public static MembersInjector<MainTVActivity> create(
      Provider<BillingClientInterface> billingClientManagerProvider) {
    return new MainTVActivity_MembersInjector(billingClientManagerProvider);
  }

  @Override
  public void injectMembers(MainTVActivity instance) {
    // The provider is asked anew on every call, so a second injection may replace the field with a
    // different object.
    injectBillingClientManager(instance, billingClientManagerProvider.get());
  }

  public static void injectBillingClientManager(MainTVActivity instance,
      BillingClientInterface billingClientManager) {
    // This is a direct field write with no null check, so the field must be reachable from this
    // package.
    instance.billingClientManager = billingClientManager;
  }
}
