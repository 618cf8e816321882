package com.garnebex.android.interfaces

import com.garnebex.android.API.APIService
import com.garnebex.android.BillingClientManager
import com.garnebex.android.GarneBexApplication
import dagger.Module
import dagger.Provides

@Module
object BillingClientManagerModule {
    @Provides
    fun providesBillingClientManager(httpClient: APIService) : BillingClientInterface {
        // Lazily creates one shared instance stored on GarneBexApplication; later injections return
        // that same object whatever httpClient they receive.
        if (GarneBexApplication.billingClient == null) {
            GarneBexApplication.billingClient = BillingClientManager(httpClient)
            GarneBexApplication.appContext?.let { GarneBexApplication.billingClient!!.setup(it) }
        }
        return GarneBexApplication.billingClient!!
    }
}
