/*
 * Binds LoginManager so Dagger injects it wherever LoginManagerInterface is requested.
 */
package com.garnebex.android.interfaces

import com.garnebex.android.libraries.LoginManager
import dagger.Binds
import dagger.Module

@Module
abstract class LoginManagerModule {
    @Binds
    abstract fun bindLoginManager(loginManager: LoginManager): LoginManagerInterface
}
