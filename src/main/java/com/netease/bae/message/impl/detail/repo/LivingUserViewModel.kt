/*
 * Holds a user's profile, seat flag and room info, and fetches the room info at most once: when
 * onPositionLiveData turns true and profileLiveData already holds a profile with a userBase, the
 * repo is queried and its results flow into roomInfoLiveData.
 */
package com.netease.bae.message.impl.detail.repo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeForeverDefault
import unnamed.BaseViewModel

class LivingUserViewModel : BaseViewModel() {

    /**
     * 处于聊天室的profile，含有是否直播（头像圈）的信息
     */
    val profileLiveData = MutableLiveData<Profile>()
    /**
     * 是否是在麦位上
     */
    val onPositionLiveData = MutableLiveData<Boolean>()
    val roomInfoLiveData = MutableLiveData<UserInLivingInfo>()

    /**
     * Never reset, so later true seat values do not refetch; if the profile arrives after the flag
     * turns true, nothing is requested until the flag is set true again.
     */
    private var profileRequested = false

    init {
        onPositionLiveData.observeForever {
            if (it) {
                loadIntimacyIfReady(profileLiveData.value)
            }
        }
    }

    private val intimacyModel: UserInLivingRepo by lazy {
        UserInLivingRepo(viewModelScope).also {
            it.mediator.observeForeverDefault { _, data ->
                roomInfoLiveData.value = data
            }
        }
    }

    private fun loadIntimacyIfReady(profile: Profile?) {
        if (profile?.userBase != null && !profileRequested) {
            intimacyModel.inLivingInfo(profile.userId)
            profileRequested = true
        }
    }
}
