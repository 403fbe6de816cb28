/*
 * Decides whether the session list shows a banner asking the user to enable notifications or,
 * failing that, overlay drawing, and exposes its visibility, tip text and a countdown signal as
 * LiveData. Each permission has its own first-seen timestamp in PushStatusPreferences, written on
 * the first check while the permission is off. A banner is eligible only on certain days counted
 * from that stamp, and stays hidden on a day it was closed. refreshTips tries the notification
 * banner first and falls back to updateFloatingTip. state records which banner was chosen, and
 * dismissTip and refreshCountdown read it.
 */
package com.netease.bae.message.impl.session2

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.TimeUtils
import kotlinx.coroutines.launch
import unnamed.Logger3
import unnamed.canDrawOverlays
import unnamed.PushStatusPreferences
import unnamed.StringResources3

class SessionPermissionShowViewModel: ViewModel() {
    private val countdownLive = MutableLiveData<Int>()

    private val visibleLive = MutableLiveData<Boolean>()
    private val tipLive = MutableLiveData<String>()

    private val tag = "SessionListController"

    /**
     * 1. 弹窗 弹通知权限
     * 2. 浮窗 弹悬浮窗口权限
     * 0. 无弹窗
     */
    var state = 0
        /**
         * Written only by refreshTips, updateFloatingTip and dismissTip.
         */
        private set

    /**
     * The first-seen day counts as day 1. Example: first day 100 and now day 105 give day 6, which
     * shows; day 110 gives 11, which does not. After day 19 it shows every 7 days: 26, 33, and so
     * on.
     */
    private fun isInCountdownDay(firstTime: Long, now: Long): Boolean {
        val firstDay = TimeUtils.getDaySince1970(firstTime)
        val nowDay = TimeUtils.getDaySince1970(now)
        val countDownDay = nowDay - firstDay + 1
        Logger3.e(tag, "firstTimeDay is $firstDay nowDay is $nowDay countDownDay is $countDownDay")
        return countDownDay in arrayOf(1, 2, 3, 6, 9, 14, 19) || (countDownDay > 19 && (countDownDay - 19) % 7 == 0)
    }

    /**
     * 是否要显示浮窗提示
     * 首次检查时记录时间戳
     */
    private fun shouldShowFloatingTip(): Boolean {
        val appContext = ApplicationWrapper.getInstance()
        if (!canDrawOverlays(appContext)) {
            var readFloatingTime = PushStatusPreferences.readFloatingTime
            val now = System.currentTimeMillis()
            // 0 means no stamp yet; once written it is never reset here, so later checks keep
            // counting from the first one.
            if (readFloatingTime == 0L) {
                PushStatusPreferences.readFloatingTime = now
                readFloatingTime = now
            }
            return isInCountdownDay(readFloatingTime, now)
        }
        // With overlay permission granted, the floating tip never shows.
        return false
    }

    /**
     * 是否要显示通知弹窗
     * 首次检查时记录时间戳
     */
    private fun shouldShowNotificationTip(): Boolean {
        val appContext = ApplicationWrapper.getInstance()
        val compat = NotificationManagerCompat.from(appContext)
        if (!compat.areNotificationsEnabled()) {
            var readTime = PushStatusPreferences.readTime
            val now = System.currentTimeMillis()
            if (readTime == 0L) {
                PushStatusPreferences.readTime = now
                readTime = now
            }
            return isInCountdownDay(readTime, now)
        }
        return false
    }

    private fun updateFloatingTip() {
        val shouldShowFloatingTip = shouldShowFloatingTip()
        if (shouldShowFloatingTip) {
            // A close recorded today keeps the floating banner hidden until another day.
            val todayShowed = TimeUtils.isToday(PushStatusPreferences.closeFloatingBannerTime)
            visibleLive.value = !todayShowed
            if(!todayShowed) {
                val user = Session.getProfile()
                if (user != null && user.isFemale) {
                    tipLive.value = getResString(StringResources3.message_femaleFloatingPermissionTIp)
                } else {
                    tipLive.value = getResString(StringResources3.message_maleFloatingPermissionTIp)
                }
                state = 2
            } else {
                tipLive.value = ""
                state = 0
            }
        } else {
            visibleLive.value = false
            tipLive.value = ""
            state = 0
        }
    }


    /**
     * Stores the time that isCloseRecordedToday checks, then sets the countdown to -1 from
     * viewModelScope.
     */
    fun recordClose() {
        val now = System.currentTimeMillis()
        PushStatusPreferences.closeDialogTime = now
        viewModelScope.launch {
            countdownLive.value = -1
        }
    }

    private fun isCloseRecordedToday(): Boolean {
        return TimeUtils.isToday(PushStatusPreferences.closeDialogTime)
    }

    fun refreshTips() {
        val shouldShowNt = shouldShowNotificationTip()
        if (shouldShowNt) {
            // If the notification banner was closed today, updateFloatingTip can still turn
            // visibility back on for the floating banner.
            val todayShowed = TimeUtils.isToday(PushStatusPreferences.closeBannerTime)
            visibleLive.value = !todayShowed
            if (todayShowed) {
                updateFloatingTip()
            } else {
                tipLive.value = getResString(StringResources3.messageHome_openNotification)
                state = 1
            }
        } else {
            updateFloatingTip()
        }
    }

    suspend fun refreshCountdown() {
        // Emits 0 then 1 only when the notification tip is eligible, state is 1 and no close was
        // recorded today; every other case emits 0. state is 1 only after refreshTips chose the
        // notification banner.
        if (shouldShowNotificationTip() && state == 1) {
            if (!isCloseRecordedToday()) {
                countdownLive.value = 0
                countdownLive.value = 1
            } else {
                countdownLive.value = 0
            }
        } else {
            countdownLive.value = 0
        }
    }

    /**
     * State 1 records the notification close time and re-runs refreshTips. Any other state, 0
     * included, records the floating close time.
     */
    fun dismissTip() {
        visibleLive.value = false
        tipLive.value = ""
        when (state) {
            1 -> {
                PushStatusPreferences.closeBannerTime = System.currentTimeMillis()
                refreshTips()
            }
            else -> {
                PushStatusPreferences.closeFloatingBannerTime = System.currentTimeMillis()
            }
        }
        state = 0
    }

    fun getTip(): LiveData<String> = tipLive

    fun getCountdownLive(): LiveData<Int> = countdownLive

    fun getVisibleLive(): LiveData<Boolean> = visibleLive
}
