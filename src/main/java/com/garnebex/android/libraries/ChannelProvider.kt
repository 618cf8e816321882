/*
 * Fetches channel, recording, shop and account data from an authenticated HTTP API, and caches
 * channels, recordings and shop packages in companion-object fields that every instance shares.
 * Each request method reads the auth token from StandardSecureStorage and sends it as a Bearer
 * header with LastLocation.location. It then enqueues a Retrofit call whose callback passes either
 * a result or a GarneBexError to the caller's completion lambda. The three public fetch methods
 * return the cached value unless force is set or nothing is cached yet; otherwise a private
 * forceFetch method reloads and stores it. Error bodies are parsed with Gson and passed to
 * handleError, which asks the login manager to refresh on 4xx codes before the error reaches the
 * caller.
 */
package com.garnebex.android.libraries

import com.garnebex.android.API.APIService
import com.garnebex.android.Constants.LastLocation
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.interfaces.SecureStorage
import com.garnebex.android.models.AccountResponseEntity
import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program
import com.garnebex.android.models.RequestDVR
import com.garnebex.android.models.RequestLikeModel
import com.garnebex.android.models.TvPackage
import com.google.gson.Gson

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor is empty and httpClient and loginManager are field-injected, so the injector
 * must set them before any request is sent or any error body is handled. Secure storage is not
 * injected; each method reads StandardSecureStorage directly.
 */
class ChannelProvider @Inject constructor(): ChannelProviderInterface {
    /**
     * Used by every network call; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var httpClient: APIService

    /**
     * Only handleError uses it, to start a session refresh after a 4xx error.
     */
    @Inject
    lateinit var loginManager: LoginManagerInterface

    /**
     * These fields live in the companion object, so the caches and the selected channel are shared
     * by all ChannelProvider instances and persist for as long as the class is loaded.
     */
    companion object{
        /**
         * Holds the list returned by filteredAndSortedChannels, not the raw response; null means
         * no fetch has succeeded yet.
         */
        private var channels: List<Channel>? = null
        private var selectedChannel: Channel? = null
        /**
         * Written only by forceFetchDVRList; insertDVR and deleteDVR leave it unchanged.
         */
        private var DVRList: Array<Program>? = null
        /**
         * Written only by forceFetchShop; a failed fetch keeps the previous array.
         */
        private var tvPackages: Array<TvPackage>? = null
    }

    /**
     * When the cache is filled and force is false, completion runs synchronously inside this call;
     * otherwise it runs later from the network callback. Example: a first call with force false
     * finds channels null and sends a request, and a second call with force false gets the same
     * list back with no request.
     */
    override fun fetchChannels(force: Boolean, completion: (channels: List<Channel>?, error: GarneBexError?) -> Unit) {
        if (force || (channels == null)) {
            forceFetchChannels(completion)
        } else {
            // An exception thrown by the caller's completion is printed and swallowed here, so it
            // does not propagate out of fetchChannels.
            try {
                completion(channels, null)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Backed by the companion field, so every instance sees the same selected channel; nothing
     * else in this class reads it.
     */
    override var selectedChannel: Channel? get() {
        return ChannelProvider.selectedChannel
    }

    set(channel) {
        ChannelProvider.selectedChannel = channel
    }

    /**
     * Rates the channel's current program: like sends action 1 and dislike sends -1, together with
     * that program's start and end times and the channel identifier.
     */
    override fun performLikeDislike(
        like: Boolean,
        channel: Channel,
        completion: (error: GarneBexError?) -> Unit
    ) {
        val storage: SecureStorage = StandardSecureStorage
        var action = if(like) 1 else -1
        // If the secure storage throws, completion receives the AuthToken Error at once and no
        // request is sent; every request method below returns early in the same way.
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }

        // A channel with no current program, or a program missing a time, yields null here and
        // ends in the Request Error below without a network call.
        val startTime: Long? = channel.currentProgram()?.startTime
            ?.toLong()
        val endTime: Long? = channel.currentProgram()?.endTime
            ?.toLong()
        val channelId = channel.identifier
        if (startTime == null || endTime == null) {
            completion(GarneBexError("Request Error", "StartTime or Endtime Invalid"))
            return
        }

        val request = httpClient.performLikeDislike(
            "Bearer " + authToken,
            LastLocation.location,
            RequestLikeModel(startTime, endTime, action),
            channelId
        )

        // The callback only reports an outcome; no cache changes after a like or dislike.
        request.enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                try {
                    // The response type is Unit, so success is reported to the caller as a null
                    // error.
                    if (response.isSuccessful) {
                        completion(null)
                    } else if (response.errorBody() != null) {
                        // The error body is parsed as GarneBexError. If parsing fails or handleError
                        // throws, the outer catch reports PARSE_ERROR instead.
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        completion(err)
                    } else {
                        // Reached when the response is unsuccessful but has no error body.
                        completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error"))
                    }
                }catch (e: Exception) {
                    completion(GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error"))
                }
            }

            // Network failures are reported as UNKNOWN_ERROR; the Throwable t is not passed on.
            override fun onFailure(call: Call<Unit>, t: Throwable) {
                completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error"))
            }

        })
    }

    /**
     * Toggles the favourite state on the server: a channel already marked favourite is unmarked,
     * otherwise it is marked. Neither channel.favourite nor the cached channel list changes here,
     * so the favourites-first order only updates after a forced fetchChannels.
     */
    override fun favoriteChannel(
        channel: Channel,
        completion: (error: GarneBexError?) -> Unit
    ) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }

        if (channel.favourite) {
            httpClient.unmarkFavourite("Bearer " + authToken, LastLocation.location, channel.identifier).enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    try {
                        if (response.isSuccessful) {
                            completion(null)
                        } else if (response.errorBody() != null) {
                            // As in performLikeDislike, a body Gson cannot map, or a non-numeric
                            // code rejected by handleError, ends in the PARSE_ERROR branch below.
                            val err = Gson().fromJson(
                                response.errorBody()!!.charStream(),
                                GarneBexError::class.java
                            )
                            handleError(err)
                            completion(err)
                        } else {
                            completion(
                                GarneBexError(
                                    "UNKNOWN_ERROR",
                                    "[fetchChannels] - Unknown Error"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        completion(
                            GarneBexError(
                                "PARSE_ERROR",
                                "[fetchChannels] - Parse error"
                            )
                        )
                    }
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error"))
                }
            })
        } else {
            // Mirrors the unmark branch; only the endpoint called differs.
            httpClient.markFavourite("Bearer " + authToken, LastLocation.location, channel.identifier).enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    try {
                        if (response.isSuccessful) {
                            completion(null)
                        } else if (response.errorBody() != null) {
                            val err = Gson().fromJson(
                                response.errorBody()!!.charStream(),
                                GarneBexError::class.java
                            )
                            handleError(err)
                            completion(err)
                        } else {
                            completion(
                                GarneBexError(
                                    "UNKNOWN_ERROR",
                                    "[fetchChannels] - Unknown Error"
                                )
                            )
                        }
                    } catch (e: Exception) {
                        completion(GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error"))
                    }
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error"))
                }

            })
        }
    }

    /**
     * Applies the same cache rule as fetchChannels to the recordings list.
     */
    override fun fetchDVRList(
        force: Boolean,
        completion: (programs: Array<Program>?, error: GarneBexError?) -> Unit
    ) {
        if (force ||(DVRList == null)) {
            forceFetchDVRList(completion)
        } else {
            try {
                completion(DVRList, null)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Schedules a recording of the program on the server. The times are narrowed with toInt before
     * being turned into strings, whereas performLikeDislike sends Long values.
     */
    override fun insertDVR(program: Program, completion: (error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        val startTime = program.startTime.toInt().toString()
        val endTime = program.endTime.toInt().toString()
        // filteredAndSortedChannels fills channelId for programs of fetched channels that have not
        // ended; a program without one sends an empty channel id.
        val channelId = program.channelId ?: ""
        // DVRList is not updated on success, so only a forced fetchDVRList returns the new
        // recording.
        httpClient.insertDVR("Bearer " + authToken, LastLocation.location, RequestDVR(channelId, startTime, endTime)).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                try {
                    if (response.isSuccessful) {
                        // Each completion call has its own try, so an exception from the caller's
                        // lambda is only printed and never reaches the outer catch below.
                        try {
                            completion(null)
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.errorBody() != null) {
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                try { completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }
        })
    }

    /**
     * Builds its request exactly as insertDVR does but calls removeDVR; the cached DVRList is
     * likewise left unchanged.
     */
    override fun deleteDVR(program: Program, completion: (error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        val startTime = program.startTime.toInt().toString()
        val endTime = program.endTime.toInt().toString()
        val channelId = program.channelId ?: ""
        httpClient.removeDVR("Bearer " + authToken, LastLocation.location, RequestDVR(channelId, startTime, endTime)).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                try {
                    if (response.isSuccessful) {
                        try {
                            completion(null)
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.errorBody() != null) {
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                try { completion(GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }
        })
    }

    /**
     * Unlike the other cached fetches, the cached branch calls completion without a try, so an
     * exception from the caller's lambda propagates out of fetchShop.
     */
    override fun fetchShop(
        force: Boolean,
        completion: (tvPackages: Array<TvPackage>?, error: GarneBexError?) -> Unit
    ) {
        if (force || (tvPackages == null)) {
            forceFetchShop(completion)
        } else {
            completion(tvPackages, null)
        }
    }

    /**
     * Not cached: every call sends a request.
     */
    override fun accountTrial(completion: (trial: AccountTrialResponseEntity?, error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        httpClient.accountTrial("Bearer " + authToken, LastLocation.location).enqueue(object : Callback<AccountTrialResponseEntity> {
            override fun onResponse(call: Call<AccountTrialResponseEntity>, response: Response<AccountTrialResponseEntity>) {
                try {
                    if (response.isSuccessful) {
                        // A successful response with a null body fails this cast and is reported
                        // as PARSE_ERROR by the catch below.
                        completion(response.body() as AccountTrialResponseEntity, null)
                    } else if (response.errorBody() != null) {
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(null, err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(null, GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<AccountTrialResponseEntity>, t: Throwable) {
                try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }
        })
    }

    /**
     * Follows the same flow as accountTrial for the account details; the result is not cached.
     */
    override fun accountInfo(completion: (account: AccountResponseEntity?, error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        httpClient.accountInfo("Bearer " + authToken, LastLocation.location).enqueue(object : Callback<AccountResponseEntity> {
            override fun onResponse(call: Call<AccountResponseEntity>, response: Response<AccountResponseEntity>) {
                try {
                    if (response.isSuccessful) {
                        // As in accountTrial, a null body on a successful response ends in
                        // PARSE_ERROR.
                        completion(response.body() as AccountResponseEntity, null)
                    } else if (response.errorBody() != null) {
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(null, err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(null, GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<AccountResponseEntity>, t: Throwable) {
                try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }
        })
    }

    /**
     * Loads the shop packages, stores them in the companion cache, and then passes the stored
     * array to completion.
     */
    private fun forceFetchShop(completion: (tvPackages: Array<TvPackage>?, error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        val request = httpClient.fetchShop("Bearer " + authToken, LastLocation.location)
        request.enqueue(object: Callback<Array<TvPackage>> {
            override fun onResponse(call: Call<Array<TvPackage>>, response: Response<Array<TvPackage>>) {
                try {
                    // A successful response with a null body skips this branch. Retrofit provides
                    // no error body for successful responses, so that case ends in UNKNOWN_ERROR.
                    if (response.isSuccessful && response.body() != null) {
                        // The cache is written before completion runs, so a fetchShop(false) made
                        // inside the lambda already returns the new array.
                        tvPackages = response.body() as Array<TvPackage>
                        try {
                            completion(tvPackages, null)
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.errorBody() != null) {
                        // On any error the previous tvPackages value stays cached.
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(null, err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(null, GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<Array<TvPackage>>, t: Throwable) {
                try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }

        })
    }

    /**
     * Follows the same steps as forceFetchShop for the recordings list, writing DVRList before
     * calling completion.
     */
    private fun forceFetchDVRList(completion: (programs: Array<Program>?, error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        val request = httpClient.fetchDVRList("Bearer " + authToken, LastLocation.location)
        request.enqueue(object: Callback<Array<Program>> {
            override fun onResponse(call: Call<Array<Program>>, response: Response<Array<Program>>) {
                try {
                    if (response.isSuccessful && response.body() != null) {
                        DVRList = response.body() as Array<Program>
                        try {
                            completion(DVRList, null)
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.errorBody() != null) {
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(null, err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(null, GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<Array<Program>>, t: Throwable) {
                try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }

        })
    }

    /**
     * Loads the channels, filters and sorts them with filteredAndSortedChannels, caches the result
     * and reports it; a failure leaves the earlier cache in place.
     */
    private fun forceFetchChannels(completion: (channels: List<Channel>?, error: GarneBexError?) -> Unit) {
        val storage: SecureStorage = StandardSecureStorage
        var authToken = try {
            storage.fetchString(storage.authTokenKey)
        } catch(e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }
        val request = httpClient.fetchChannels("Bearer " + authToken, LastLocation.location)
        request.enqueue(object: Callback<Array<Channel>> {
            override fun onResponse(call: Call<Array<Channel>>, response: Response<Array<Channel>>) {
                try {
                    if (response.isSuccessful && response.body() != null) {
                        // The raw array is never cached; only the filtered list reaches channels
                        // and the caller.
                        val initialChannels = response.body() as Array<Channel>
                        channels = filteredAndSortedChannels(initialChannels)
                        try {
                            completion(channels, null)
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (response.errorBody() != null) {
                        val err = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        handleError(err)
                        try { completion(null, err) } catch(ex: Exception) { ex.printStackTrace() }
                    } else {
                        try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(ex: Exception) { ex.printStackTrace() }
                    }
                } catch (e: Exception) {
                    try { completion(null, GarneBexError("PARSE_ERROR", "[fetchChannels] - Parse error")) } catch(ex: Exception) { ex.printStackTrace() }
                }
            }

            override fun onFailure(call: Call<Array<Channel>>, t: Throwable) {
                try { completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchChannels] - Unknown Error")) } catch(e: Exception) { e.printStackTrace() }
            }

        })
    }

    // Favourites first; keeps only channels with a running or upcoming program
    private fun filteredAndSortedChannels(initialChannels: Array<Channel>): List<Channel> {

        // now is in epoch milliseconds, and programs are compared against it through
        // startTimeMillis() and endTimeMillis().
        val now = System.currentTimeMillis().toDouble()
        // sortedBy is stable and orders false before true, so keying on !favourite puts favourite
        // channels first and keeps the server order within each group. Example: [A, B*, C, D*],
        // where * marks a favourite, becomes [B*, D*, A, C].
        return initialChannels.sortedBy { !it.favourite }.mapNotNull {
            // channel is the same Channel object, not a duplicate. Its programs list is not replaced
            // by the filtered one.
            val channel = it

            // Together the two conditions keep a program that ends after now, or ends exactly at
            // now once it has started; only finished programs are dropped. Example with now =
            // 1000: 500..900 is dropped, while 900..1500 and 2000..3000 are kept.
            val filteredPrograms = it.programs.filter {
                (it.startTimeMillis() <= now && now <= it.endTimeMillis()) || (now < it.endTimeMillis())
            }

            // mapNotNull removes channels left with no running or upcoming program from the
            // result.
            if (filteredPrograms.isEmpty()) return@mapNotNull null

            // filter returns the same Program objects, so this sets channelId on programs inside
            // channel.programs; programs that have already ended keep whatever channelId they had.
            filteredPrograms.forEach { it.channelId = channel.identifier }

            return@mapNotNull channel
        }

    }

    // Client error codes (4xx) trigger a session refresh
    private fun handleError(err: GarneBexError) {
        // The error field must hold a numeric string; otherwise parseInt throws
        // NumberFormatException, and the caller's catch reports PARSE_ERROR instead of the parsed
        // error.
        val code = Integer.parseInt(err.error)
        // Example: "401" parses to 401, which lies in 400..499, so a refresh starts; "500" does
        // nothing here.
        if (code in 400..499) {
            // The refresh result is ignored, and the failed request is not retried.
            loginManager.refresh {  }
        }
    }

}
