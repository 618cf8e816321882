/*
 * Creates MainTabViewModel instances carrying the APIService passed to this factory. The inherited
 * NewInstanceFactory cannot do this because it only calls no-argument constructors. Each create
 * call builds a new model.
 */
package com.garnebex.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garnebex.android.API.APIService

@Suppress("UNCHECKED_CAST")
class MainTabViewModelFactory(private val httpClient: APIService) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds a MainTabViewModel whatever modelClass asks for, so only request that
         * class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (MainTabViewModel(httpClient) as T)
        }
}
