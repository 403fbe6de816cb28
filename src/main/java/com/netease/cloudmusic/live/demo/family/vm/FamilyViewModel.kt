/*
 * Keeps the family notification shown in a live room up to date. Entering a special room that is
 * not yet ready triggers loadNotices on FamilyNoticeInRoomDataSource. A FamilyNotifyMessage for
 * the current family in familyIdLive triggers a reload. Successful, non-null results from the data
 * source's mediator are published on notifyLive, and dismissNotify hides the current notification.
 * Both observers are registered in init, so the lazy data source is created as soon as the model
 * is.
 */
package com.netease.cloudmusic.live.demo.family.vm

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.family.datasource.FamilyNoticeInRoomDataSource
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.message.FamilyNotifyMessage
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.MessageFilter
import unnamed.Resource
import unnamed.RoomEntryState

class FamilyViewModel : ViewModel(), MessageFilter {

    companion object {

        fun get() = ViewModelProvider(ViewModelStoreHolder(0)).get(FamilyViewModel::class.java)

    }

    val roomEntryLive = LifeLiveData<RoomEntryState>()
    val familyIdLive = MutableLiveData<Long?>()

    private val dataSource by lazy { FamilyNoticeInRoomDataSource(viewModelScope) }
    private val notifyData = MutableLiveData<FamilyNotify?>()
    val notifyLive: LiveData<FamilyNotify?>
        get() = notifyData


    init {
        roomEntryLive.observeForeverWithNoStick(::onRoomEntry)
        dataSource.mediator.observeForever(::onNotifyResource)
    }

    private fun onRoomEntry(state: RoomEntryState) {
        if (state.enter && !state.ready) {
            state.detail?.takeIf { it.isSpecial }?.let {
                // On room entry, notices are loaded by the room's liveRoomNo as a string;
                // onMessage instead passes the family id.
                dataSource.loadNotices(it.liveRoomNo.toString())
            }
        }
    }

    private fun onNotifyResource(resource: Resource<*, *>?) {
        (resource?.takeIf { it.isSuccess && it.data != null })?.data
            ?.let { it as FamilyNotify? }
            ?.let {
                // Failed or empty resources leave the last notification in place.
                notifyData.value = it
            }
    }

    fun dismissNotify() {
        notifyData.value?.let {
            // The same object is mutated and then set again, so observers of notifyLive are
            // notified of the hidden state.
            it.show = false
            notifyData.value = it
        }
    }

    /**
     * 收到当前家族的通知消息时重新加载通知
     */
    fun onMessage(message: Any?) {
        if (message is FamilyNotifyMessage) {
            // Only messages for the family held in familyIdLive trigger a reload.
            if (familyIdLive.value == message.familyId) {
                dataSource.loadNotices(message.familyId.toString())
            }
        }
    }

    override fun accept(message: AbsMessage): Boolean {
        // Uses the same familyId check as onMessage. Any other message type yields null, which
        // passes only while familyIdLive holds null.
        return (message as? FamilyNotifyMessage)?.familyId == familyIdLive.value
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String>? {
        // No title is provided for any session type.
        return null
    }

}
