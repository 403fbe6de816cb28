/*
 * Tracks whether the current user has joined a room's team and whether they are a manager,
 * exposing both as LiveData. Setting roomDetail to an entered special room starts a join-status
 * query, and the query's result fills both flags. Join responses and admin messages then update
 * the flags in place. Instances are obtained through getInstance.
 */
package com.netease.cloudmusic.live.demo.header.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.message.SetAdminMessage
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.BaseViewModel
import unnamed.RoomEntryState
import unnamed.SessionTitleProvider
import unnamed.StringResourceIds5

class JoinTeamViewModel : BaseViewModel(), SessionTitleProvider {

    /**
     * Created and observed on first use by joinTeam. Response code 0 shows the
     * wait-for-verification toast, code 200 marks the user joined, and every other code is
     * ignored.
     */
    private val joinTeamDataSource by lazy {
        JoinTeamDataSource(viewModelScope).also {
            it.mediator.observeForeverDefault { request, meta ->
                when (meta.code) {
                    0 -> {
                        ToastHelper.showToast(StringResourceIds5.roomInfo_waitToVerify)
                    }
                    200 -> {
                        setJoined(true)
                    }
                }
            }
        }
    }

    private val manager: MutableLiveData<Boolean?> = MutableLiveData()

    private val joined: MutableLiveData<Boolean?> = MutableLiveData()

    private val roomDetail = MutableLiveData<RoomEntryState>()

    val title = MutableLiveData<String?>()

    /**
     * This is an IsJoinDataSource. A successful result with data sets both flags from it. A
     * success with null data sets joined to false and clears manager to null.
     */
    private val adminViewModel by lazy {
        IsJoinDataSource(viewModelScope).also { it.mediator.observeForeverDefault(onSuccess = { resource ->
            resource?.data?.let {
                joined.value = it.isJoin()
                manager.setValue(it.isManager())
            } ?: run {
                joined.value = false
                manager.value = null
            }
        }) }

    }

    private fun setJoined(joined: Boolean) {
        this.joined.setValue(joined)
    }

    val managerLiveData: LiveData<Boolean?>
        get() = manager

    val joinedLiveData: LiveData<Boolean?>
        get() = joined

    /**
     * The query runs only when the state says the room was entered and its detail is marked
     * special. Other updates leave the flags untouched.
     */
    init {
        roomDetail.observeForever { pm ->
            if (pm.enter) {
                pm.detail?.let {
                    if (it.isSpecial) {
                        queryJoinStatus()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no room detail yet. The room number is sent as familyId, with
     * "chatPage" as the join type.
     */
    fun joinTeam() {
        roomDetail?.value?.detail?.let {
            joinTeamDataSource.joinTeam(JoinRequest(it.liveRoomNo.toString(), "chatPage"))
        }
    }

    /**
     * Each subtype changes a flag only when the target user is the current user.
     * Non-SetAdminMessage input, a null subtype and unknown subtypes are ignored.
     */
    fun onAdminMessage(msg: Any?) {
        if (msg is SetAdminMessage) {
            msg.subType?.let {
                when(it) {
                    "appoint_sub_leader" -> {
                        if (msg.targetUser?.isMe == true) {
                            manager.value  = true
                        }
                    }
                    "dispose_sub_leader" -> {
                        if (msg.targetUser?.isMe == true) {
                            manager.value = false
                        }
                    }
                    "add_family" -> {
                        if (msg.targetUser?.isMe == true) {
                            setJoined(true)
                        }
                    }
                    "leave_family" -> {
                        if (msg.targetUser?.isMe == true) {
                            setJoined(false)
                        }
                    }
                }
            }
        }
    }

    val roomDetailLiveData: MutableLiveData<RoomEntryState>
        get() = roomDetail


    /**
     * Does nothing when roomDetail has no detail, so it must be called after a state with detail
     * has been set.
     */
    fun queryJoinStatus() {
        roomDetail.value?.detail?.let {
            adminViewModel.isJoinTeam(it.liveRoomNo.toString())
        }
    }


    /**
     * Returns the same title LiveData for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String?> {
        return title
    }

    companion object {
        fun getInstance(): JoinTeamViewModel {
            // ViewModelProvider returns the instance this store already holds for the class,
            // creating one only when it has none.
            return ViewModelProvider(ViewModelStoreHolder(0)).get(
                JoinTeamViewModel::class.java
            )
        }
    }
}
