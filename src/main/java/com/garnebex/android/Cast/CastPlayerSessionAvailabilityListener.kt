/*
 * Starts playback on a Cast receiver when a session becomes available. It picks the live stream or
 * the DVR stream from playback and wraps it with title metadata and the stored auth token. The
 * result is loaded into the CastPlayer. Callers set channel, program and playback before a session
 * appears, or call loadMedia directly. isLive is the mode flag that loadMedia sets and that item
 * building reads.
 */
package com.garnebex.android.Cast

import android.content.Context
import android.net.Uri

import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Playback
import com.garnebex.android.models.Program
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage

import org.json.JSONException
import org.json.JSONObject

class CastPlayerSessionAvailabilityListener(val context: Context, val castPlayer: CastPlayer): SessionAvailabilityListener {
    /**
     * Invoked after media loading is attempted when a session opens, and when the session goes
     * away.
     */
    var availableListener: (() -> Unit)? = null
    var unavailableListener: (() -> Unit)? = null

    /**
     * Read only at load time, so changes take effect on the next loadMedia or session start.
     */
    var channel: Channel? = null
    var program: Program? = null
    var playback: Playback? = null
    /**
     * onCastSessionAvailable reuses the last mode that loadMedia set, or live by default.
     */
    var isLive = true

    override fun onCastSessionAvailable () {
        // Media is requested before the available callback runs, so the callback sees a player
        // that already has its item when a stream exists.
        loadMedia(isLive)
        availableListener?.invoke()
    }

    fun loadMedia (live: Boolean) {
        this.isLive = live
        // If no stream URL exists, nothing is loaded and the player keeps its old item.
        mediaQueueItem()?.let {
            // The second argument is the start position in milliseconds, so playback starts from
            // the beginning.
            castPlayer.loadItem(it, 0)
        }
    }

    override fun onCastSessionUnavailable () {
        unavailableListener?.invoke()
    }

    private fun mediaQueueItem () : MediaQueueItem? {
        // Live mode uses stream and DVR mode uses dvrStream. If the chosen one is null, no item is
        // built.
        var streamURL = if (isLive) playback?.stream else playback?.dvrStream
        streamURL ?: return null

        val queueItem: MediaQueueItem
        // Metadata and token are attached only together: if either is null the item carries
        // neither. Each helper runs twice here, reading storage and building objects again.
        queueItem = if (channelMediaMetadata() != null && customDataToken() != null) {
            val mediaInfo = MediaInfo.Builder(streamURL)
                    .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                    .setContentType(MimeTypes.APPLICATION_MPD)
                    .setMetadata(channelMediaMetadata())
                    .setCustomData(customDataToken())
                    .build()
            MediaQueueItem.Builder(mediaInfo).build()
        } else {
            val mediaInfo = MediaInfo.Builder(streamURL)
                    .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                    .setContentType(MimeTypes.APPLICATION_MPD)
                    .build()
            MediaQueueItem.Builder(mediaInfo).build()
        }
        return queueItem
    }

    private fun customDataToken () : JSONObject? {
        // Read fresh from secure storage on every call, so a refreshed token is used on the next
        // load.
        val authToken = StandardSecureStorage.fetchString(StandardSecureStorage.authTokenKey)
        return try {
            JSONObject(hashMapOf(
                    "token" to authToken
            ))
        } catch (e: JSONException) {
            System.out.print("Failed to add license to Json object.")
            // Returning null here also drops the title metadata from the queue item.
            null
        }
    }


    private fun channelMediaMetadata(): MediaMetadata? {

        // Live mode shows the channel name and optional logo, while DVR mode shows only the
        // program title.
        return if (isLive) {
            // A missing channel in live mode makes the whole function return null.
            channel ?: return null
            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, channel?.name)
            // The light logo is added only when the channel has one.
            if (channel?.lightLogoUrl() != null) {
                mediaMetadata.addImage(WebImage(Uri.parse(channel!!.lightLogoUrl())))
            }
            mediaMetadata

        } else {
            // A missing program in DVR mode likewise yields no metadata.
            program ?: return null
            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, program?.title)
            mediaMetadata
        }
    }

}
