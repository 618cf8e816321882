/*
 * Dagger module that builds Retrofit with the base URL and Gson converter, then creates APIService
 * from it. Dagger feeds provideRetrofit's result into provideAPIService. Neither provider is
 * scoped, so each injection builds new instances.
 */
package com.garnebex.android.API

import com.garnebex.android.Constants.Constants

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object RetrofitModule {
    @Provides
    fun provideRetrofit(): Retrofit {
            return Retrofit.Builder()
                    .baseUrl(Constants.baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
    }

    @Provides
    fun provideAPIService (retrofit: Retrofit) = retrofit.create(APIService::class.java)
}
