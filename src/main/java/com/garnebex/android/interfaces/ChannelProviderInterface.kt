package com.garnebex.android.interfaces

import com.garnebex.android.models.AccountResponseEntity
import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.models.TvPackage

/**
 * Every completion takes a non-null GarneBexError, so callers tell success from failure by its
 * contents, never by null.
 */
interface ChannelProviderInterface {
    var selectedChannel: Channel?

    fun favoriteChannel(
        channel: Channel,
        completion: (garneBexError: GarneBexError) -> Unit)

    fun performLikeDislike(
        like: Boolean,
        channel: Channel,
        completion: (garneBexError: GarneBexError) -> Unit
    )

    /**
     * response is non-null even when garneBexError reports a failure, so check the error first.
     */
    fun accountInfo(
        completion: (response: AccountResponseEntity, garneBexError: GarneBexError) -> Unit
    )

    fun insertDVR(
        program: Program,
        completion: (garneBexError: GarneBexError) -> Unit
    )

    fun deleteDVR(
        program: Program,
        completion: (garneBexError: GarneBexError) -> Unit
    )

    /**
     * The fetched collections are non-null and arrive alongside the error, so an empty result does
     * not by itself signal failure.
     */
    fun fetchChannels(
        force: Boolean,
        completion: (channelsFetched: List<Channel>, garneBexError: GarneBexError) -> Unit
    )

    fun fetchDVRList(
            force: Boolean,
            completion: (programsFetched: Array<Program>, garneBexError: GarneBexError) -> Unit
    )

    fun fetchShop(
            force: Boolean,
            completion: (packages: Array<TvPackage>, garneBexError: GarneBexError) -> Unit
    )

    fun accountTrial(
        completion: (packages: AccountTrialResponseEntity, garneBexError: GarneBexError) -> Unit
    )
}
