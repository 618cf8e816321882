/*
 * Keeps string values in one private SharedPreferences file, opened from the application context
 * on each call, and names the two keys LoginManager uses for its tokens. Every method first checks
 * that the preferences can be opened and throws IllegalStateException when the application context
 * is null; LoginManager catches that exception.
 */
package com.garnebex.android.libraries

import android.content.Context

import com.garnebex.android.GarneBexApplication
import com.garnebex.android.interfaces.SecureStorage

object StandardSecureStorage : SecureStorage {
    override val authTokenKey: String = "authTokenKey"
    override val authRefreshTokenKey: String = "authRefreshTokenKey"
    const val garneBexSharedPref = "garneBexSharedPref"

    override fun storeString(key: String, value: String) {
        // Fail when no preferences can be opened
        GarneBexApplication.appContext?.getSharedPreferences(garneBexSharedPref, Context.MODE_PRIVATE)
                ?: throw IllegalStateException("Can't find sharedPreferences")

        GarneBexApplication.appContext?.getSharedPreferences(garneBexSharedPref, Context.MODE_PRIVATE)
                ?.edit()
                ?.also {
                    it.putString(key, value)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a fetchString right after sees the new value.
                    it.apply()
                }
    }

    override fun fetchString(key: String): String? {
        GarneBexApplication.appContext?.getSharedPreferences(garneBexSharedPref, Context.MODE_PRIVATE)
                ?: throw IllegalStateException("Can't find sharedPreferences")
        // Returns null when the key has never been stored or has been removed.
        return GarneBexApplication.appContext?.getSharedPreferences(garneBexSharedPref, Context.MODE_PRIVATE)
                ?.getString(key, null)
    }

    override fun deleteValue(key: String) {
        GarneBexApplication.appContext?.getSharedPreferences(garneBexSharedPref, Context.MODE_PRIVATE)
                ?: throw IllegalStateException("Can't find sharedPreferences")
        GarneBexApplication.appContext?.getSharedPreferences(garneBexSharedPref, Context.MODE_PRIVATE)
                ?.edit()
                ?.also {
                    it.remove(key)
                    it.apply()
                }
    }
}
