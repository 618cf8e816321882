package com.garnebex.android.interfaces

import com.garnebex.android.models.AccountResponseEntity
import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.models.TvPackage

/**
 * Every completion takes a GarneBexError that is null on success, so callers tell success from
 * failure by null.
 */
interface ChannelProviderInterface {
    var selectedChannel: Channel?

    fun favoriteChannel(
        channel: Channel,
        completion: (garneBexError: GarneBexError?) -> Unit)

    fun performLikeDislike(
        like: Boolean,
        channel: Channel,
        completion: (garneBexError: GarneBexError?) -> Unit
    )

    /**
     * response is null when garneBexError reports a failure, so check the error first.
     */
    fun accountInfo(
        completion: (response: AccountResponseEntity?, garneBexError: GarneBexError?) -> Unit
    )

    fun insertDVR(
        program: Program,
        completion: (garneBexError: GarneBexError?) -> Unit
    )

    fun deleteDVR(
        program: Program,
        completion: (garneBexError: GarneBexError?) -> Unit
    )

    /**
     * The fetched collections are null when the error reports a failure, and an empty result does
     * not by itself signal failure.
     */
    fun fetchChannels(
        force: Boolean,
        completion: (channelsFetched: List<Channel>?, garneBexError: GarneBexError?) -> Unit
    )

    fun fetchDVRList(
            force: Boolean,
            completion: (programsFetched: Array<Program>?, garneBexError: GarneBexError?) -> Unit
    )

    fun fetchShop(
            force: Boolean,
            completion: (packages: Array<TvPackage>?, garneBexError: GarneBexError?) -> Unit
    )

    fun accountTrial(
        completion: (packages: AccountTrialResponseEntity?, garneBexError: GarneBexError?) -> Unit
    )
}
