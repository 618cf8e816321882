/*
 * Application class that keeps its application context in a companion field for app-wide access
 * and sets up the image client during onCreate. The start method launches the splash screen from
 * outside any activity.
 */
package com.garnebex.android

import android.app.Application
import android.content.Context
import android.content.Intent
import com.garnebex.android.API.ImageProvider
import com.garnebex.android.splash.Splash
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class GarneBexApplication: Hilt_GarneBexApplication() {
    companion object {
        /**
         * Null until onCreate has run.
         */
        val appContext: Context?
            get() = context

        /**
         * Shared across the app and starts out null; nothing in this class assigns it.
         */
        var billingClient: BillingClientManager? = null

        private var context: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        ImageProvider.setupClient(this)
    }

    fun start() {
        val intent = Intent(applicationContext, Splash::class.java)
        // NEW_TASK is required because an Application context, not an Activity, starts this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
