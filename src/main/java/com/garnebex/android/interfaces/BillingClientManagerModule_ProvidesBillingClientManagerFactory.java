/*
 * Supplies BillingClientInterface objects by passing an APIService from httpClientProvider to
 * BillingClientManagerModule.INSTANCE.providesBillingClientManager. get() takes a fresh APIService
 * on each call and delegates to the static providesBillingClientManager, which callers can also
 * use directly with an APIService they already hold.
 */
package com.garnebex.android.interfaces;

import com.garnebex.android.API.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingClientManagerModule_ProvidesBillingClientManagerFactory implements Factory<BillingClientInterface> {
  private final Provider<APIService> httpClientProvider;

  public BillingClientManagerModule_ProvidesBillingClientManagerFactory(
      Provider<APIService> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public BillingClientInterface get() {
    return providesBillingClientManager(httpClientProvider.get());
  }

  public static BillingClientManagerModule_ProvidesBillingClientManagerFactory create(
      Provider<APIService> httpClientProvider) {
    return new BillingClientManagerModule_ProvidesBillingClientManagerFactory(httpClientProvider);
  }

  public static BillingClientInterface providesBillingClientManager(APIService httpClient) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // no caller ever receives a null billing client.
    return Preconditions.checkNotNull(BillingClientManagerModule.INSTANCE.providesBillingClientManager(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
