/*
 * Polls the floating mask entry and passes its state to the UI and to app-wide events.
 * refreshDelayed schedules refreshFloating on a main-thread handler unless the invite is closed.
 * Each load blanks bubble texts whose guide was already shown today, publishes floatingData, posts
 * match times and cost when they change, and posts the bubble text. It then reschedules itself
 * every 30 seconds while the entry is enabled, or after an error. Per-user guide and dialog flags
 * are kept in PreferenceProvider under keys built from the session user id, and onCleared stops
 * any pending refresh.
 */
package com.netease.bae.message.impl.mask

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.cloudmusic.utils.TimeUtils
import unnamed.BaseViewModel
import unnamed.ObservableEvents
import unnamed.Pair2
import unnamed.PreferenceProvider
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

class MaskViewModel : BaseViewModel() {
    /**
     * Tries the quick Retrofit wrapper first and falls back to the plain app Retrofit if creating
     * it throws anything.
     */
    private val api: MaskApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, MaskApi::class.java)
        } catch (e: Throwable) {
            appRetrofit.create(MaskApi::class.java)
        }
    }

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val refreshRunnable: Runnable = Runnable {
        refreshFloating(this)
    }

    private val entryDataSource by DataSourceFactory.create(viewModelScope) { _: String -> api.get(emptyMap()) }
    val updateCharacterKeyDataSource by DataSourceFactory.create(viewModelScope) { key: String -> api.characterUpload(mapOf("key" to key)) }
    private fun scheduleRefresh(interval: Long) {
        // Removing the callback first keeps at most one refresh pending, so repeated calls push
        // the next refresh back instead of stacking.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, interval)
    }

    fun isNormalGuideShownToday(): Boolean {
        // The stored value is a timestamp; the default 0 is never on the same day as now, so a new
        // user reads as not shown.
        val lastTimestamp = PreferenceProvider.store.getValue(
            "${Session.instance.userId}hasMaskFloatingNormalGuide",
            0L
        ) as Long
        return TimeUtils.isSameDay(System.currentTimeMillis(), lastTimestamp)
    }

    fun isSpecialGuideShownToday(): Boolean {
        val lastTimestamp = PreferenceProvider.store.getValue(
            "hasMaskFloatingSpecialGuide${Session.instance.userId}",
            0L
        ) as Long
        return TimeUtils.isSameDay(System.currentTimeMillis(), lastTimestamp)
    }

    val floatingData = LifeLiveData<MaskFloating>()

    /**
     * Without a remote value, the threshold defaults to the current version plus one. For version
     * 120 that is 121, and 120 >= 121 is false, so the invite stays open until the config names a
     * version at or below the running one.
     */
    fun isInviteClosed(): Boolean {
        val closeVersionCode = SimilarConfigs.instance.getValue(
            "global#inviteCloseVersionCode",
            AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()) + 1
        ) as Int
        return AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()) >= closeVersionCode
    }

    fun isSimilarGuideShownToday(): Boolean {
        val lastTimestamp = PreferenceProvider.store.getValue(
            "hasMaskFloatingSpecialGuideInSimilar${Session.instance.userId}",
            0L
        ) as Long
        return TimeUtils.isSameDay(System.currentTimeMillis(), lastTimestamp)
    }

    fun markSimilarGuideShown() {
        updateSimilarGuideCount(true)
    }

    // 前两次只记录次数 1、2，第三次记录当天的时间戳
    fun updateSimilarGuideCount(value: Boolean) {
        val l = PreferenceProvider.store.getValue(
            "hasMaskFloatingSpecialGuideInSimilar${Session.instance.userId}",
            0L
        ) as Long
        // Once today's timestamp is stored, later calls do nothing until the day changes.
        if (TimeUtils.isSameDay(System.currentTimeMillis(), l)) {
            return
        }
        var value = 1L
        if (l == 1L) {
            value = 2L
        } else if (l == 2L) {
            value = System.currentTimeMillis()
        }
        PreferenceProvider.store.putValue(
            "hasMaskFloatingSpecialGuideInSimilar${Session.instance.userId}",
            value
        )
    }

    fun isMaskDialogShown(): Boolean {
        return PreferenceProvider.store.getValue(
            "${Session.instance.userId}hasMaskDialog",
            false
        ) as Boolean
    }

    fun setMaskDialogShown(value: Boolean) {
        PreferenceProvider.store.putValue("${Session.instance.userId}hasMaskDialog", value)
    }

    companion object {
        /**
         * These are shared across all instances for the life of the process and hold the last
         * posted values, so the progress event fires only on a change.
         */
        var chatMatchTimes: Int = 0
        var chatMatchCost: Int = 0
    }

    private fun refreshFloating(owner: MaskViewModel) {
        entryDataSource.load("").observeForeverDefault(true, false, onSuccess = {
            val data = it?.data
            data?.let { d ->
                if (owner.isSpecialGuideShownToday()) {
                    d.specialBubbleText = ""
                }
                if (owner.isNormalGuideShownToday()) {
                    d.bubbleText = ""
                }
                owner.floatingData.value = d
                val newTimes = it?.data?.chatMatchTimes ?: 0
                val newCost = it?.data?.chatMatchCost ?: 0
                // Both values start at 0, so a first load that returns 0 and 0 posts nothing.
                if (chatMatchTimes != newTimes || chatMatchCost != newCost) {
                    chatMatchTimes = newTimes
                    chatMatchCost = newCost
                    val eventCenter: ObservableEvents = ServiceLocator.instance.getService(IEventCenter::class.java).of(
                        ObservableEvents::class.java
                    )
                    eventCenter.progressObserver().post(Pair2(newTimes, newCost))
                }
                // Once the similar guide has been shown today, empty text is posted instead of
                // showBubbleText.
                if (!owner.isSimilarGuideShownToday()) {
                    val observers: ObservableEvents = ServiceLocator.instance.getService(IEventCenter::class.java).of(
                        ObservableEvents::class.java
                    )
                    observers.messageObserver().post(d.showBubbleText)
                } else {
                    val observers: ObservableEvents = ServiceLocator.instance.getService(IEventCenter::class.java).of(
                        ObservableEvents::class.java
                    )
                    observers.messageObserver().post("")
                }
                // A null or false enable ends polling until refreshDelayed is called again, while
                // an error always retries after 30 seconds.
                if (d.enable == true) {
                    owner.refreshDelayed(30000)
                }
            }
        }, onError = {
            owner.refreshDelayed(30000)
        })
    }

    /**
     * A delay of 0 still goes through the handler, so the refresh runs on a later turn of the main
     * loop, not inline.
     */
    fun refreshDelayed(delayMillis: Long = 0L) {
        if (!isInviteClosed()) {
            scheduleRefresh(delayMillis)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any pending refresh so the handler stops calling into a cleared model.
        handler.removeCallbacks(refreshRunnable)
    }
}
