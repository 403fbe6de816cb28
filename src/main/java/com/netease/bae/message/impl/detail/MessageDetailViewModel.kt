/*
 * Tracks the intimacy value between the current user and the chat partner in profile. Results that
 * loadIntimacy requests through the repository update both currentIntimacy and intimacyUpdate.
 * Pushed IntimacyMsg notifications pass through handleMessage and update only currentIntimacy, and
 * only when they target the current partner. The notification observer is removed in onCleared.
 */
package com.netease.bae.message.impl.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.bae.message.impl.detail.repo.IntimacyData
import com.netease.bae.message.impl.detail.repo.IntimacyDataSource
import com.netease.bae.message.impl.message.p2p.IntimacyMsg
import com.netease.bae.user.i.meta.Profile
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import unnamed.BaseViewModel
import unnamed.Logger3
import unnamed.ResourceObserver
import unnamed.ServiceLocator

class MessageDetailViewModel : BaseViewModel() {
    /**
     * 当前聊天Profile
     */
    val profile = MutableLiveData<Profile>()

    private val intimacyData = MutableLiveData<IntimacyData>()
    /**
     * 当前亲密度
     */
    val currentIntimacy: MutableLiveData<IntimacyData>
        get() = intimacyData
    /**
     * 亲密度变化
     */
    val intimacyUpdate = MutableLiveData<IntimacyData>()

    /**
     * Created on first use, either by the init block or by loadIntimacy.
     */
    private val repo by lazy {
        IntimacyDataSource(viewModelScope)
    }

    /**
     * Intimacy change notifications (type 4301) reach handleMessage while this view model lives.
     */
    private val ntfLiveData = ServiceLocator.instance.getService(ISessionService::class.java).getNtf().observeMessage(4301)
    private val ntfObserver = Observer<NtfMessage> { handleMessage(it) }

    init {
        repo.mediator.observeForever(object : ResourceObserver<IntimacyData>() {
            override fun onData(param: Any?, data: IntimacyData) {
                // Repository results go to both streams, while pushed notifications reach only
                // intimacyData.
                intimacyData.value = data
                intimacyUpdate.value = data
            }
        })
        ntfLiveData.observeForever(ntfObserver)
    }

    override fun onCleared() {
        // Stops the notification delivery that was registered in the init block.
        ntfLiveData.removeObserver(ntfObserver)
        super.onCleared()
    }

    fun handleMessage(message: Any?) {
        if (message is IntimacyMsg) {
            // Messages with an empty target, or a target other than the current profile's userId,
            // are ignored; with no profile set, nothing matches.
            if (!message.targetUserId.isNullOrEmpty() && message.targetUserId == profile.value?.userId) {
                Logger3.e("MessageDetailViewModel", "receive intimacy msg change $message")
                intimacyData.setValueOrPost(
                    IntimacyData(
                        message
                    )
                )
            }
        }
    }

    /**
     * The result arrives asynchronously through the mediator observer set up in the init block.
     */
    fun loadIntimacy(targetUid: String) {
        repo.requestIntimacy(targetUid)
    }
}
