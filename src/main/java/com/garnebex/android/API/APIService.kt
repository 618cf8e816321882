/*
 * Declares the backend HTTP endpoints as a Retrofit interface; RetrofitModule turns it into a live
 * client, and each method returns a Call that the caller must execute or enqueue before any
 * request is sent. The two sign-in calls send only the X-BTV-Location header, and getConfig sends
 * no headers at all. Every other call also needs an Authorization value, so the caller must sign
 * in first. Paths are relative and resolve against the base URL set in RetrofitModule. Responses
 * are parsed by Gson into the model types, and calls typed Call<Unit> give the caller no body to
 * read.
 */
package com.garnebex.android.API

import com.garnebex.android.Notifications.RequestFCMToken
import com.garnebex.android.models.AccountResponseEntity
import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.Channel
import com.garnebex.android.models.ConfigModel
import com.garnebex.android.models.IdentitySignInRequestEntity
import com.garnebex.android.models.NotifyPurchaseRequest
import com.garnebex.android.models.Playback
import com.garnebex.android.models.Program
import com.garnebex.android.models.RefreshSignInRequestEntity
import com.garnebex.android.models.RequestDVR
import com.garnebex.android.models.RequestDVRPlayback
import com.garnebex.android.models.RequestLikeModel
import com.garnebex.android.models.SignInResponseEntity
import com.garnebex.android.models.TvPackage

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface APIService {

    @POST ("auth/google")
    /**
     * Sends the identity token in the body and returns a SignInResponseEntity, the route by which
     * a caller gets the tokens the authorised endpoints need.
     */
    fun signInWithGoogle(@Body identityToken: IdentitySignInRequestEntity, @Header("X-BTV-Location") location: String): Call<SignInResponseEntity>

    @POST ("auth/refresh")
    /**
     * Takes a refresh request instead of an identity token and returns the same
     * SignInResponseEntity shape as Google sign-in.
     */
    fun refreshLogin(@Body refresh: RefreshSignInRequestEntity, @Header("X-BTV-Location") location: String): Call<SignInResponseEntity>

    @GET ("content/live")
    /**
     * Returns the live channel list as an array, so an empty list arrives as an empty array.
     */
    fun fetchChannels(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String): Call<Array<Channel>>

    @GET ("config/android")
    /**
     * The only endpoint without a token or location header, so it can run before sign-in.
     */
    fun getConfig(): Call<ConfigModel>

    @GET ("content/live/{identifier}/playback")
    /**
     * With encoded = true Retrofit puts identifier into the path as it is, so any needed
     * percent-encoding must already be done by the caller.
     */
    fun fetchPlayback(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Path(value = "identifier", encoded = true) identifier: String): Call<Playback>

    @POST ("legacy/playback-dvr")
    /**
     * Unlike live playback, the DVR item is named in a POST body rather than in the path, and the
     * result is the same Playback type.
     */
    fun fetchDVRPlayback(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Body requestDVRPlayback: RequestDVRPlayback): Call<Playback>

    @GET ("legacy/list-dvr")
    fun fetchDVRList(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String): Call<Array<Program>>

    @POST ("legacy/insert-dvr")
    /**
     * Insert and remove share the RequestDVR body and differ only in path.
     */
    fun insertDVR(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Body requestDVR: RequestDVR): Call<Unit>

    @POST ("legacy/remove-dvr")
    fun removeDVR(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Body requestDVR: RequestDVR): Call<Unit>

    @POST ("account/fcm")
    /**
     * Registers the device's push token with the account.
     */
    fun notifyFCMToken(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Body requestFCMToken: RequestFCMToken): Call<Unit>

    /**
     * A like or a dislike goes to one path, so the body must say which; identifier is inserted
     * unencoded, as in fetchPlayback.
     */
    @POST("content/live/{identifier}/likes")
    fun performLikeDislike(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Body requestLikeModel: RequestLikeModel, @Path(value = "identifier", encoded = true) identifier: String): Call<Unit>

    @PUT ("content/live/{identifier}/favourite")
    /**
     * PUT sets the favourite mark and DELETE on the same path clears it.
     */
    fun markFavourite(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Path(value = "identifier", encoded = true) identifier: String): Call<Unit>

    @DELETE ("content/live/{identifier}/favourite")
    fun unmarkFavourite(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Path(value = "identifier", encoded = true) identifier: String): Call<Unit>

    @GET ("shop/mobile")
    /**
     * Returns the purchasable packages for the shop screen.
     */
    fun fetchShop(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String): Call<Array<TvPackage>>

    @GET ("account")
    fun accountInfo(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String): Call<AccountResponseEntity>

    /**
     * The force query value is sent as a string without URL-encoding, alongside the purchase
     * details in the body.
     */
    @POST("shop/google")
    fun notifyPurchaseRequest(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String, @Body requestPurchaseModel: NotifyPurchaseRequest, @Query(value = "force", encoded = true) force: String): Call<Unit>

    @GET ("account/trial")
    fun accountTrial(@Header("Authorization") token: String, @Header("X-BTV-Location") location: String): Call<AccountTrialResponseEntity>
}
