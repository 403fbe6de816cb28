/*
 * Runs a tab guide for female users alongside the chat-up data sources. The guide check runs two
 * minutes after creation and is pushed back to two minutes after each valid received message. It
 * shows the guide only when countSource returns a positive count, and each showing is stored per
 * user as a timestamp that stops further checks that day.
 */
package com.netease.bae.message.impl.chatup.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.live.im.manager.ISessionService
import unnamed.BaseViewModel4
import unnamed.ProfileRelationService
import unnamed.PreferenceProvider
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.getP2pSession

class ChatUpViewModel : BaseViewModel4() {

    companion object {
        private const val KEY_SEND_GUIDE_SHOWN = "showedSendGuide"
        private const val KEY_SHOWED_TAB_GUIDE_IN_TODAY = "showedTabGuideInToday"
        private const val CHECK_GUIDE_TIME = 120000L
    }

    private val dataSource by lazy {
        ChatUpDataSource(viewModelScope)
    }

    val fetcher: FreeChatUpDataSource by lazy {
        FreeChatUpDataSource(viewModelScope).apply {
            // Success and error are both forwarded unchanged, so observers of userResultLiveData
            // see every outcome of the free chat-up request.
            mediator.observeForeverDefault(onSuccess = {
                userResultLiveData.value = it
            }, onError = {
                userResultLiveData.value = it
            })
        }
    }

    val countSource by lazy {
        FreeChatUpTimesDataSource(viewModelScope)
    }

    private val templateSource by lazy {
        FreeChatUpTemplateDataSource(viewModelScope)
    }

    private val sendGuideLiveData = LifeLiveData<Boolean>()

    val userResultLiveData = LifeLiveData<Resource<UserBase, Boolean>>()

    /**
     * Kept so that onCleared can unobserve the same LiveData that observeMessages registered; it
     * stays null when observing was skipped.
     */
    private var messageLiveData: MediatorLiveData<SingleMessage>? = null

    override fun onCleared() {
        super.onCleared()
        // Drops any pending guide check so it cannot run after the ViewModel is gone.
        handler.removeCallbacks(guideCheckTask)
        unobserveMessages()
    }

    private val messageObserver = Observer<SingleMessage> {
        // Only valid received messages restart the guide timer; sent messages do not.
        if (it.isReceivedMsg && it.isValid()) {
            scheduleGuide()
        }
    }

    fun fetchUserProfile(uid: String, observer: Observer<Resource<String, Profile>>) {
        ServiceLocator.instance.getService(ProfileRelationService::class.java).fetchUser(viewModelScope, null, uid, observer)
    }

    private fun unobserveMessages() {
        messageLiveData?.apply {
            ServiceLocator.instance.getService(ISessionService::class.java).getP2pSession("")
                .unobserveMessage(this, 1, 2, 3, 4)
        }
    }

    private fun scheduleGuide() {
        //今天已展示过引导、已展示超过3次或不是女性用户时，不再调度
        if (shouldShowTabGuide() || Session.instance.profile?.isFemale != true) {
            return
        }
        // Removing before posting keeps at most one pending check, so a burst of messages pushes
        // the check back to 120000 ms after the last one.
        handler.removeCallbacks(guideCheckTask)
        handler.postDelayed(guideCheckTask, CHECK_GUIDE_TIME)
    }

    private fun observeMessages() {
        //今天已展示过引导、已展示超过3次或不是女性用户时，不再监听消息
        if (shouldShowTabGuide() || Session.instance.profile?.isFemale != true) {
            return
        }
        messageLiveData = ServiceLocator.instance.getService(ISessionService::class.java).getP2pSession("").observeMessage(
            1, 2,
            3, 4).apply {
                observeForever(messageObserver)
            }
    }

    fun shouldShowTabGuide(): Boolean {
        // Example: a stored value of "1000,2000," splits into 1000, 2000 and an empty tail; the
        // tail maps to 0 and is filtered out, leaving two timestamps.
        val showedToday =
            PreferenceProvider.preferenceStore.getValue(KEY_SHOWED_TAB_GUIDE_IN_TODAY + Session.instance.userId, "").split(",").map { it.toLongOrNull() ?: 0 }.filter { it != 0L }
        if (showedToday.isNotEmpty() && showedToday.firstOrNull { TimeUtils.isSameDay(System.currentTimeMillis(), it) } != null) {
            return true
        }
        // 已经展示超过3次，不再展示
        if (showedToday.size > 3) {
            return true
        }
        return false
    }

    private val handler = Handler(Looper.getMainLooper())
    private val guideCheckTask = Runnable {
        // A missing result or missing data counts as zero, so the guide is shown and recorded only
        // for a positive count.
        countSource.get().observeForeverDefault(
            once = true,
            reportError = false,
            onSuccess = {
                if ((it?.data ?: 0) > 0) {
                    sendGuideLiveData.value = true
                    recordTabGuideShown(true)
                }
            }
        )
    }

    /**
     * This block runs after handler and guideCheckTask are initialised above; moving it earlier
     * would reach them before they are set.
     */
    init {
        scheduleGuide()
        observeMessages()
    }

    fun recordTabGuideShown(value: Boolean) {
        // Appends the current time plus a trailing comma to the per-user list that
        // shouldShowTabGuide parses.
        val v = PreferenceProvider.preferenceStore.getValue(KEY_SHOWED_TAB_GUIDE_IN_TODAY + Session.instance.userId, "") + System.currentTimeMillis() + ","
        PreferenceProvider.preferenceStore.putValue(KEY_SHOWED_TAB_GUIDE_IN_TODAY + Session.instance.userId, v)
    }

    val chatUpDataSource get() = dataSource

    fun getSendGuideLiveData() = sendGuideLiveData

    val freeTemplateLiveData get() = templateSource.get()

    /**
     * Unlike the tab guide key, this flag is not stored per user; it defaults to false.
     */
    fun isSendGuideShown() =
        PreferenceProvider.preferenceStore.getValue(KEY_SEND_GUIDE_SHOWN, false)

    fun setSendGuideShown(shown: Boolean) {
        PreferenceProvider.preferenceStore.putValue(KEY_SEND_GUIDE_SHOWN, shown)
    }

}
