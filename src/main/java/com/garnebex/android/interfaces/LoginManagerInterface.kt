package com.garnebex.android.interfaces

import com.garnebex.android.models.GarneBexError

interface LoginManagerInterface {
    fun loginWithGoogle(idToken: String, completion: (garneBexError: GarneBexError?) -> Unit)
    /**
     * minApp is null when an error arrives; check the error before using minApp.
     */
    fun getConfig(completion: (minApp: Int?, garneBexError: GarneBexError?) -> Unit)
    fun refresh(completion: (garneBexError: GarneBexError?) -> Unit)
    fun logout()
}
