/*
 * Holds the gift-wall state under a chat: the other user's profile, visibility, the intro guide,
 * the icon list and incoming gift messages. The profile and visibility observers both lead to
 * showGuideIfNeeded once a profile with userBase is set and the wall is visible. That method acts
 * at most once per instance, because guideProfile stays set, and never while state is 1000. When
 * it acts, it subscribes to the chat session and copies a per-user preference into guideShown.
 * clearGuideFlag writes that preference as false, and onCleared removes the session subscription.
 */
package com.netease.bae.message.impl.detail

import android.graphics.Point
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.SingleSession
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.live.im.manager.ISessionService
import com.netease.appservice.network.retrofit.RetrofitFactory.getAppRetrofit
import com.netease.appservice.network.retrofit.RetrofitFactory.getQuickRetrofit
import unnamed.BaseViewModel
import unnamed.PreferenceProvider
import unnamed.ServiceLocator
import unnamed.getP2pSession

/**
 * 礼物墙数据管理
 */
class GiftWallViewModel : BaseViewModel() {
    val profile = MutableLiveData<Profile>() // 当前会话对方资料
    val visible = MutableLiveData<Boolean>() // 底部礼物墙是否显示

    val guideProfile: MutableLiveData<Profile>// 完成引导的profile
    val guideShown = MutableLiveData<Boolean>() // 是否需要展示引导

    val giftMessage: LifeLiveData<GiftMessage> // 收到的礼物消息
    val giftPosition = MutableLiveData(Point(0, 0)) // 礼物消息飘飞的起始坐标

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Changed only through setState; the value 1000 blocks the guide in showGuideIfNeeded.
     */
    private var state = 1
    private val api by lazy {
        getAppRetrofit().run {
            kotlin.runCatching {
                // Inside run, this is the app Retrofit instance; if creating the API through the
                // quick Retrofit throws, the API is created from the app instance instead.
                getQuickRetrofit().create(this, GiftWallApi::class.java)
            }.getOrElse { create(GiftWallApi::class.java) }
        }
    }
    /**
     * Loads the gift-wall icon list for a string key through the lazily created api.
     */
    val dataSource by lazyDataSource(viewModelScope) { key: String ->
        api.giftWallIconList(key)
    }

    init {
        guideProfile = MutableLiveData()
        giftMessage = LifeLiveData()

        // 当前对方用户资料变更
        profile.observeForever { p ->
            if (p != null && p.userBase != null && visible.value == true) {
                showGuideIfNeeded(p)
            }
        }
        // 底部礼物墙变为可见
        visible.observeForever { v ->
            if (v == false) {
                // Hiding the wall only hides the guide; guideProfile stays set, so showing the
                // wall again does not re-trigger it.
                guideShown.value = false
            } else {
                val p = profile.value
                if (p?.userBase != null) {
                    showGuideIfNeeded(profile.value ?: return@observeForever)
                }
            }
        }
    }

    /**
     * 展示引导
     */
    private fun showGuideIfNeeded(p: Profile) {
        // The null check on guideProfile makes everything below, including the observer
        // registration, happen at most once.
        if (state != 1000 && guideProfile.value == null) {
            guideProfile.value = p
            val session = getSession()
            if (session != null) {
                session.addObserver(messageObserver)
            }
            // The key combines the prefix with the current user id; when nothing is stored the
            // default is true, so the guide shows.
            guideShown.value =
                PreferenceProvider.get(KEY_PREFIX + Session.userId, true)
        }
    }

    /**
     * Forwards only gift messages from the session; every other message type is ignored.
     */
    private val messageObserver = Observer<SingleMessage> { message ->
        if (message is GiftMessage) {
            giftMessage.value = message
        }
    }

    /**
     * 清空引导记录
     */
    fun clearGuideFlag() {
        // Stores false under the same per-user key, so guideShown reads false from then on.
        PreferenceProvider.putValue(KEY_PREFIX + Session.userId, false)
    }

    override fun onCleared() {
        super.onCleared()
        val session = getSession()
        if (session != null) {
            session.removeObserver(messageObserver)
        }
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun getSession(): SingleSession? {
        // Returns null when no profile is set, or when the session is not a SingleSession.
        return profile.value?.let {
            val im = ServiceLocator.getService(ISessionService::class.java)
            return im.getP2pSession(it.accId) as? SingleSession
        }
    }

    companion object {
        private const val KEY_PREFIX = "gift_wall_intro_guide"
    }
}
