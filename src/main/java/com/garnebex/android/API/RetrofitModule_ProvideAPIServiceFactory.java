/*
 * Supplies the APIService for injection: get() takes a Retrofit from the held provider and passes
 * it to RetrofitModule's provideAPIService, while the static create and provideAPIService let
 * callers skip building a factory instance.
 */
package com.garnebex.android.API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideAPIServiceFactory implements Factory<APIService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAPIServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIService get() {
    return provideAPIService(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAPIServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAPIServiceFactory(retrofitProvider);
  }

  public static APIService provideAPIService(Retrofit retrofit) {
    // A null result from the module throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(RetrofitModule.INSTANCE.provideAPIService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
