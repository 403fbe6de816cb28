/*
 * Decides for each user whether period mode is on, and records which install channel the app came
 * from. The flag starts from a per-user preference. The server's answer for the "ad" scene then
 * replaces it, and each distinct change is written back to that preference. Startup also reads the
 * channel once, flags tiktok1 and logs it.
 */
package com.netease.appservice.period

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.ChannelUtil
import com.netease.live.im.session.runUI
import unnamed.BILogEvent
import unnamed.PreferenceProvider
import unnamed.ServiceLocator

object PeriodManager {

    /**
     * The key embeds the current user id, read once when the object is first touched; a missing
     * stored value defaults to true.
     */
    private val openedFromCachePref = PreferenceProvider.instance.PreferenceProperty(
        "PERIOD_OPEN${ServiceLocator.instance
            .getService(ISession::class.java).strUserId}",
        true
    )

    private var openedFromCache by openedFromCachePref

    private val openedLiveData = MutableLiveData(openedFromCache)

    val opened: LiveData<Boolean> = openedLiveData.distinctUntilChanged()

    /**
     * Reads true while the distinct view holds no value yet.
     */
    val isOpened: Boolean
        get() = opened.value ?: true

    val isTiktok: Boolean
        get() = channelIsTiktok

    private var channelIsTiktok = false

    init {
        runUI {
            try {
                opened.observeForever {
                    openedFromCache = it
                }

                PeriodDataSource().queryLiveData().observeForeverDefault(
                    true,
                    false,
                    onSuccess = { result ->
                        openedLiveData.value = (result?.data?.regionEntity?.generalList?.find {
                            it.scene == "ad"
                        }?.needFilter ?: 0) == 1
                        BILogEvent.instance().doLog {
                            setMspm("period")
                            putExtra("result", "success")
                            putExtra("open", isOpened.toString())
                        }
                    },
                    onError = {
                        BILogEvent.instance().doLog {
                            setMspm("period")
                            putExtra("result", "fail")
                        }
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        val ctx = ApplicationWrapper.getInstance()
        val channel = ChannelUtil.getChannel(ctx, ChannelUtil.channel)
        // Only the exact channel string tiktok1 sets the flag.
        channelIsTiktok = channel == "tiktok1"
        BILogEvent.instance().doLog {
            setMspm("period")
            putExtra("channel", channel)
        }
        Log.d("period", "channel=$channel")
    }
}
