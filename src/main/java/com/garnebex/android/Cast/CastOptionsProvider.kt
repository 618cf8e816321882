/*
 * Supplies the Cast framework's options. The receiver application id comes from a string resource,
 * and no extra session providers are registered.
 */
package com.garnebex.android.Cast

import android.content.Context

import com.garnebex.android.R
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

import java.util.Collections

class CastOptionsProvider : OptionsProvider {
    /**
     * A missing or wrong app_id string resource breaks receiver lookup for every cast session.
     */
    override fun getCastOptions (context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.app_id))
            .build()
    }

    override fun getAdditionalSessionProviders (context: Context?) : MutableList<SessionProvider> {
        // Collections.emptyList is immutable despite the MutableList return type, so adding to the
        // result throws.
        return Collections.emptyList()
    }
}
