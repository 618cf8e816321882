/*
 * Supplies Retrofit to Dagger by calling the RetrofitModule singleton's provider. get() and the
 * static provideRetrofit() follow the same path, and create() returns one shared factory held by a
 * nested class.
 */
package com.garnebex.android.API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    // Builds a new Retrofit on every call.
    return provideRetrofit();
  }

  public static RetrofitModule_ProvideRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofit() {
    // A null result from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(RetrofitModule.INSTANCE.provideRetrofit(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideRetrofitFactory INSTANCE = new RetrofitModule_ProvideRetrofitFactory();
  }
}
