/*
 * Supplies LiveTVViewModel instances to ViewModelProvider, passing in the given channel provider
 * and login manager. create ignores modelClass and always returns a LiveTVViewModel, cast
 * unchecked to T.
 */
package com.garnebex.android.ui.main.liveTV

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoginManagerInterface

@Suppress("UNCHECKED_CAST")
class LiveTVViewModelFactory(private val channelProvider: ChannelProviderInterface, private val loginManager: LoginManagerInterface) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (LiveTVViewModel(channelProvider, loginManager) as T)
        }
}
