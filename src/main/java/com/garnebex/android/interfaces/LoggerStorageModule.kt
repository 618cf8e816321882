/*
 * Binds LoggerStorage as the LoggerStorageInterface implementation that Dagger supplies for
 * injection.
 */
package com.garnebex.android.interfaces

import com.garnebex.android.libraries.LoggerStorage
import dagger.Binds
import dagger.Module

@Module
abstract class LoggerStorageModule {
    @Binds
    abstract fun bindLoggerStorage(loggerStorage: LoggerStorage): LoggerStorageInterface
}
