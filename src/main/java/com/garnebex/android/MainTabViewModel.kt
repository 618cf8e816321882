/*
 * Backs the main tab screen: it restyles the tab bar buttons, asks the API for playback details
 * for a live channel or a recorded program, turns a Playback into a Widevine-protected DASH or HLS
 * media source for ExoPlayer, attaches a player to a media session, and registers the device's FCM
 * token with the server. Every request reads the auth token from storage first and sends it as a
 * Bearer header along with LastLocation.location. Each request reports its outcome through a
 * completion callback that carries either a result or a GarneBexError. The Playback returned by
 * the fetch methods is the input to the two media source builders. The media session is the only
 * state kept between calls: setupSession creates it, and a later setupSession or onCleared
 * releases it.
 */
package com.garnebex.android

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.ViewModel
import com.garnebex.android.API.APIService
import com.garnebex.android.Constants.Constants
import com.garnebex.android.Constants.LastLocation
import com.garnebex.android.Notifications.RequestFCMToken
import com.garnebex.android.interfaces.SecureStorage
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Playback
import com.garnebex.android.models.Program
import com.garnebex.android.models.RequestDVRPlayback
import com.garnebex.android.models.TabBarButton
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The injected APIService handles every request; each fetch method enqueues its call and returns
 * at once, so results arrive only through the completion callback.
 */
class MainTabViewModel(private val httpClient: APIService): ViewModel() {

    /**
     * Created by setupSession and released when setupSession replaces it or in onCleared; because
     * it is lateinit, reading it before the first setupSession throws.
     */
    private lateinit var session: MediaSessionCompat
    var currentChannel: Channel? = null
    /**
     * Every auth token lookup in this class goes through this one storage object, so all requests
     * share the same stored token.
     */
    val storage: SecureStorage = StandardSecureStorage

    /**
     * Gives one button the selected look (red tint, bold red label, selected image) and every
     * other button the plain look; the loop runs after the selected block, so a button passed in
     * both arguments ends up deselected.
     */
    fun setupTabBarButtonStates(selected: TabBarButton, deselected: List<TabBarButton>) {
        with(selected) {
            imageButton.setColorFilter(Color.RED)
            imageButton.setImageResource(selectedImageResource)
            textView.setTextColor(Color.RED)
            textView.setTypeface(Typeface.DEFAULT_BOLD)
        }
        for (item in deselected) {
            with(item) {
                // A transparent filter clears the red tint left over from when this button was
                // selected.
                imageButton.setColorFilter(Color.TRANSPARENT)
                textView.setTextColor(Color.BLACK)
                textView.setTypeface(Typeface.DEFAULT)
                imageButton.setImageResource(deselectedImageResource)
            }
        }
    }

    fun fetchPlaybackForChannel(identifier: String, completion: (playback: Playback?, error: GarneBexError?) -> Unit) {
        var authToken: String? = null
        // If reading the token throws, the error is reported and no request is sent.
        try {
            authToken = storage.fetchString(storage.authTokenKey)
        } catch (e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }

        // LastLocation.location is read when the call is made, so the request carries whatever
        // location was stored last.
        this.httpClient.fetchPlayback("Bearer $authToken", LastLocation.location, identifier).enqueue(object :
            Callback<Playback>{
            override fun onResponse(call: Call<Playback>, response: Response<Playback>) {
                try {
                    // A successful status with no body also has no error body, so it falls through
                    // to UNKNOWN_ERROR.
                    if (response.isSuccessful && response.body() != null) {
                        val playback = response.body()!!

                        completion(playback, null)
                    } else if (response.errorBody() != null) {
                        val gson = Gson()
                        // The error body is read as GarneBexError JSON; a body that does not parse
                        // throws and is reported as PARSE_ERROR below.
                        val error = gson.fromJson<GarneBexError>(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        completion(null, error)
                    } else {
                        completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchPlayback] - Unknown Error"))
                    }
                } catch (e: Exception) {
                    completion(null, GarneBexError("PARSE_ERROR", "[fetchPlayback] - Parse error"))
                }
            }

            // Transport failures such as a lost connection end here; the Throwable is not passed
            // on, so callers see only the generic UNKNOWN_ERROR.
            override fun onFailure(call: Call<Playback>, t: Throwable) {
                completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchPlayback] - Unknown Error"))
            }
        })
    }

    /**
     * Uses the same token handling and response handling as fetchPlaybackForChannel, but the
     * request body names a channel and a time window taken from the program.
     */
    fun fetchPlaybackForDVR(program: Program, completion: (playback: Playback?, error: GarneBexError?) -> Unit) {
        var authToken: String? = null
        try {
            authToken = storage.fetchString(storage.authTokenKey)
        } catch (e: Exception) {
            completion(null, GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }

        val channelIdentifier = program.channelId
        // toInt followed by toString sends the times as whole-number strings; if the stored times
        // are fractional, for example 1234.7, the request carries "1234".
        val dvrStartTime = program.startTime.toInt().toString()
        val dvrEndTime = program.endTime.toInt().toString()

        // This check runs after the token has been read; a missing channel id ends the call with
        // "Bad program" and sends no request.
        if (channelIdentifier == null) {
            completion(null, GarneBexError("Bad program", "Cant get channel Id"))
            return
        }

        this.httpClient.fetchDVRPlayback("Bearer $authToken", LastLocation.location, RequestDVRPlayback(channelIdentifier, dvrStartTime, dvrEndTime)).enqueue(object :
            Callback<Playback>{
            override fun onResponse(call: Call<Playback>, response: Response<Playback>) {
                try {
                    if (response.isSuccessful && response.body() != null) {
                        val playback = response.body()!!

                        completion(playback, null)
                    } else if (response.errorBody() != null) {
                        val gson = Gson()
                        val error = gson.fromJson<GarneBexError>(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        completion(null, error)
                    } else {
                        // The tag in this message, and in the PARSE_ERROR below, says
                        // fetchPlayback, so a log search for that tag finds errors from both
                        // playback methods.
                        completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchPlayback] - Unknown Error"))
                    }
                } catch (e: Exception) {
                    completion(null, GarneBexError("PARSE_ERROR", "[fetchPlayback] - Parse error"))
                }
            }

            override fun onFailure(call: Call<Playback>, t: Throwable) {
                completion(null, GarneBexError("UNKNOWN_ERROR", "[fetchPlayback] - Unknown Error"))
            }
        })
    }

    /**
     * Builds a DASH source from playback.stream and returns null only when the token read throws,
     * so callers must handle null before preparing a player.
     */
    fun getMediaSource(playback: Playback): DashMediaSource? {
        // The path is appended straight after baseURL, so baseURL needs a trailing slash for the
        // license address to be well formed.
        val licenseUrl = "${Constants.baseURL}license/widevine"
        val drmLicenseUri = Uri.parse(licenseUrl)

        var authToken: String? = null
        try {
            authToken = storage.fetchString(storage.authTokenKey)
        } catch (e: Exception) {
            return null
        }

        // An anonymous HashMap subclass adds the header in its init block; the map is passed only
        // to license requests through setDrmLicenseRequestHeaders, so manifest and segment
        // requests from the data source factory carry no Authorization header.
        val httpHeaders = object : HashMap<String, String>() {
            init {
                put("Authorization", String.format("Bearer %s", authToken))
            }
        }

        val streamUrl = playback.stream

        // setDrmMultiSession(true) allows more than one DRM session for the item, for streams
        // whose tracks use different keys.
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(streamUrl)
            .setDrmUuid(C.WIDEVINE_UUID)
            .setDrmLicenseUri(drmLicenseUri)
            .setDrmLicenseRequestHeaders(httpHeaders)
            .setDrmMultiSession(true)
            .build()

        // The string is the user agent sent with every request this factory makes for the stream.
        val dataSourceFactory = DefaultHttpDataSourceFactory("Widevine")

        return DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * Built the same way as getMediaSource, but it reads playback.dvrStream and makes an HLS
     * source: the stream field feeds DASH and the dvrStream field feeds HLS.
     */
    fun getHLSMediaSource(playback: Playback): HlsMediaSource? {
        val licenseUrl = "${Constants.baseURL}license/widevine"
        val drmLicenseUri = Uri.parse(licenseUrl)

        var authToken: String? = null
        try {
            authToken = storage.fetchString(storage.authTokenKey)
        } catch (e: Exception) {
            return null
        }

        val httpHeaders = object : HashMap<String, String>() {
            init {
                put("Authorization", String.format("Bearer %s", authToken))
            }
        }

        val streamUrl = playback.dvrStream

        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(streamUrl)
            .setDrmUuid(C.WIDEVINE_UUID)
            .setDrmLicenseUri(drmLicenseUri)
            .setDrmLicenseRequestHeaders(httpHeaders)
            .setDrmMultiSession(true)
            .build()

        val dataSourceFactory = DefaultHttpDataSourceFactory("Widevine")

        return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * Each call releases and replaces the lateinit session; it must run before anything reads
     * session. A null player is passed straight to setPlayer.
     */
    fun setupSession(player: SimpleExoPlayer?, context: Context) {
        // Releasing the old session first means a repeat call does not leave an earlier session
        // active next to the new one.
        if (::session.isInitialized) session.release()
        session = MediaSessionCompat(context, "garneBex")

        // The connector mirrors the player's state into the session and forwards commands from
        // media buttons and controllers to the player.
        val sessionConnector = MediaSessionConnector(session)
        // The flags are bits OR-ed into one mask; only play, pause and the play/pause toggle are
        // offered to controllers.
        sessionConnector.setEnabledPlaybackActions(
            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE)

        sessionConnector.setPlayer(player)
        // The session is marked active only after the connector has been given the player.
        session.isActive = true
    }

    override fun onCleared() {
        super.onCleared()
        // The isInitialized check avoids an UninitializedPropertyAccessException when setupSession
        // was never called.
        if (::session.isInitialized) session.release()
    }

    /**
     * Runs without waiting for a result: the token is fetched asynchronously, and the empty
     * completion passed to postFCM drops any error from the upload.
     */
    fun setupFCMMessaging() {
        // Get token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                // On failure the exception is only printed, and no retry is scheduled.
                if (!task.isSuccessful) {
                    println("Fetching FCM registration token failed ${task.exception}")
                    return
                } else {
                    // Get new FCM registration token
                    val token = task.result
                    println("[NOTIFICATIONS] token received")
                    postFCM(tokenFCM = token) {}
                }
            }
        })
    }

    /**
     * Sends the FCM token with the platform value "android", using the same auth token, location
     * and error handling as the playback fetches.
     */
    private fun postFCM(tokenFCM: String, completion: (error: GarneBexError?) -> Unit) {
        var authToken: String? = null
        try {
            authToken = storage.fetchString(storage.authTokenKey)
        } catch (e: Exception) {
            completion(GarneBexError("AuthToken Error", "Cant get authToken"))
            return
        }

        this.httpClient.notifyFCMToken("Bearer $authToken", LastLocation.location, RequestFCMToken(tokenFCM, "android")).enqueue(object :
            Callback<Unit>{
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                try {
                    // Even a Unit response needs a non-null body to count as success; otherwise
                    // one of the branches below reports an error.
                    if (response.isSuccessful && response.body() != null) {
                        completion(null)
                    } else if (response.errorBody() != null) {
                        val gson = Gson()
                        val error = gson.fromJson<GarneBexError>(response.errorBody()!!.charStream(), GarneBexError::class.java)
                        completion(error)
                    } else {
                        completion(GarneBexError("UNKNOWN_ERROR", "[fetchPlayback] - Unknown Error"))
                    }
                } catch (e: Exception) {
                    completion(GarneBexError("PARSE_ERROR", "[fetchPlayback] - Parse error"))
                }
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                completion(GarneBexError("UNKNOWN_ERROR", "[fetchPlayback] - Unknown Error"))
            }
        })
    }
}
