/*
 * Binds ChannelProvider as the implementation Dagger injects wherever ChannelProviderInterface is
 * requested.
 */
package com.garnebex.android.interfaces

import com.garnebex.android.libraries.ChannelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ChannelProviderModule {
    @Binds
    abstract fun bindChannelProvider(channelProvider: ChannelProvider): ChannelProviderInterface
}
