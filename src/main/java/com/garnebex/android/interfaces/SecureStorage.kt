/*
 * Declares key-based string storage and exposes the keys used for auth and refresh tokens.
 */
package com.garnebex.android.interfaces

interface SecureStorage {
    fun storeString(key: String, value: String)
    fun fetchString(key: String): String?
    fun deleteValue(key: String)

    val authTokenKey: String
    val authRefreshTokenKey: String
}
