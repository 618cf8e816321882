/*
 * Wraps channel, DVR, like/dislike and favorite requests to the channel provider and reports
 * results through callbacks. When a request fails, the class refreshes the login once. If the
 * refresh succeeds, the same request is repeated once with the caller's callback. If the refresh
 * fails, shouldShowLogIn is set to true instead. isProgramRecording is the exception: it never
 * refreshes and answers false on any error.
 */
package com.garnebex.android.ui.main.liveTV

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.Channel
import com.garnebex.android.models.Program

class LiveTVViewModel(val channelProvider: ChannelProviderInterface, val loginManager: LoginManagerInterface): ViewModel() {

    val title = MutableLiveData("Current Program Title")
    val currentLikeCount = MutableLiveData(0)
    val currentDislikeCount = MutableLiveData(0)
    /**
     * Set to true whenever a login refresh fails after a request error; the caller's completion is
     * then never invoked, so observers of this value must cover that path.
     */
    val shouldShowLogIn = MutableLiveData<Boolean>()

    /**
     * The retry hands completion straight to the provider, so a second failure reaches the caller
     * unchanged with no further refresh, giving at most two attempts.
     */
    fun fetchChannels(completion: (List<Channel>?, GarneBexError?) -> Unit) {
        channelProvider.fetchChannels(true) {list, err ->
            if (err != null) {
                loginManager.refresh { refreshError ->
                    if (refreshError != null) {
                        shouldShowLogIn.value = true
                    } else {
                        channelProvider.fetchChannels(true, completion)
                    }
                }
            } else {
                // err is null on this branch, so callers receive (list, null).
                completion(list, err)
            }
        }
    }

    fun fetchDVR(completion: (Array<Program>?, GarneBexError?) -> Unit) {
        channelProvider.fetchDVRList(true) {programs, err ->
            if (err != null) {
                loginManager.refresh { refreshError ->
                    if (refreshError != null) {
                        shouldShowLogIn.value = true
                    } else {
                        channelProvider.fetchDVRList(true, completion)
                    }
                }
            } else {
                completion (programs, err)
            }
        }
    }

    /**
     * The retry repeats the same like value and channel, so a refresh cannot turn a like into a
     * dislike.
     */
    fun performLikeDislike(like: Boolean, channel: Channel, completion: (GarneBexError?) -> Unit) {
        channelProvider.performLikeDislike(like, channel) {err ->
            if (err != null) {
                loginManager.refresh { refreshError ->
                    if (refreshError != null) {
                        shouldShowLogIn.value = true
                    } else {
                        channelProvider.performLikeDislike(like, channel, completion)
                    }
                }
            } else {
                completion(err)
            }
        }
    }

    /**
     * Matches program against the DVR list on title, startTime, endTime and channelId together;
     * the same title and times on another channelId gives false.
     */
    fun isProgramRecording(program: Program, completion: (Boolean) -> Unit) {
        channelProvider.fetchDVRList(false) { programs, err ->
            if (err == null) {
                var isRecording = false
                // programs is taken as non-null whenever err is null, and a null list here throws.
                // return@forEach ends only the current element's lambda, so later entries are
                // still scanned, but isRecording never returns to false once set.
                programs!!.forEach {p ->
                    if (p.title == program.title && p.startTime == program.startTime && p.endTime == program.endTime && p.channelId == program.channelId) {
                        isRecording = true
                        return@forEach
                    }
                }
                completion(isRecording)
            } else {
                // Any fetch error yields false without a login refresh, so a failed lookup looks
                // the same as not recording.
                completion(false)
            }
        }
    }

    /**
     * Same refresh-and-retry-once flow; on the success path completion receives null.
     */
    fun favoriteChannel(channel: Channel, completion: (GarneBexError?) -> Unit) {
        channelProvider.favoriteChannel(channel) {err ->
            if (err != null) {
                loginManager.refresh { refreshError ->
                    if (refreshError != null) {
                        shouldShowLogIn.value = true
                    } else {
                        channelProvider.favoriteChannel(channel, completion)
                    }
                }
            } else {
                completion(err)
            }
        }
    }

    fun insertDVR(program: Program, completion: (GarneBexError?) -> Unit) {
        channelProvider.insertDVR(program) {err ->
            if (err != null) {
                loginManager.refresh { refreshError ->
                    if (refreshError != null) {
                        shouldShowLogIn.value = true
                    } else {
                        channelProvider.insertDVR(program, completion)
                    }
                }
            } else {
                completion(err)
            }
        }
    }

    /**
     * Calls the provider's deleteDVR, and the retry repeats it with the same program.
     */
    fun removeDVR(program: Program, completion: (GarneBexError?) -> Unit) {
        channelProvider.deleteDVR(program) {err ->
            if (err != null) {
                loginManager.refresh { refreshError ->
                    if (refreshError != null) {
                        shouldShowLogIn.value = true
                    } else {
                        channelProvider.deleteDVR(program, completion)
                    }
                }
            } else {
                completion(err)
            }
        }
    }

}
