/*
 * Keeps the wait queue for going up on the mic in a party room, and derives from it which
 * apply-related state the UI should show. The pager loads the list from PartyMicQueueDataSource,
 * using the room number taken from the latest entry event, and maps each result into user-list
 * resources. Admin and user operation messages then add, update or remove entries in place. Four
 * inputs (applyEnabled, queueType, onMicFlag and whether the current user is in the list) feed
 * canApply, and canApply together with onMicFlag and queueType feeds the three status LiveData
 * values.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import androidx.lifecycle.map
import androidx.arch.core.util.Function
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.netease.cloudmusic.live.demo.message.GroundAdminOpMessage
import com.netease.cloudmusic.live.demo.message.GroundUserOpMessage
import com.netease.cloudmusic.live.ground.app.apply.source.vm.ApplyUserViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ChatroomOnlineBiLog
import unnamed.DataEventType
import unnamed.MessageFilter
import unnamed.MicWaitQueueAdapter
import unnamed.PagerBuilder
import unnamed.Resource
import unnamed.RoomEntryState
import unnamed.StringResourceIds5
import unnamed.UserHolder
import unnamed.UserListSource

class PartyMicQueueViewModel : ApplyUserViewModel<MicWaitInQueue>(), MessageFilter {

    /**
     * Lazy, so it starts from viewModelScope only when the pager first reads the source.
     */
    private val dataSource by lazy { PartyMicQueueDataSource(viewModelScope) }

    val sessionEvent = MutableLiveData<RoomEntryState>()
    val sessionTitleLiveData = MutableLiveData<String>()
    /**
     * 待麦队列类型
     */
    val queueType = MutableLiveData<Int>()
    /**
     * 允许申请为true，不允许申请为false
     */
    val applyEnabled = MutableLiveData<Boolean>()
    val liveRoomNo = MutableLiveData<Long>()
    /**
     * 麦状态: true表示当前正在上麦，false表示未上麦
     */
    val onMicFlag = MutableLiveData<Boolean>()
    /**
     * 允许申请上麦
     */
    val canApplyFlag = MediatorLiveData<Boolean>()

    /**
     * True when any holder in the list is the current user, not merely when the list is non-empty.
     */
    val queueHasItems = waitQueueList.map(ItemListHasEnabledMapper()::apply)

    init {
        // These observers update currentSessionId and clear the list. distinctUntilChanged stops a
        // repeated true from clearing the list again.
        sessionEvent.observeForever(::syncSessionId)
        applyEnabled.distinctUntilChanged().observeForever(::onApplyEnabledChanged)
    }

    val roomEvents get() = getPager().getState()
    val queueTypeLiveData get() = getPager().pendingIndexData
    val waitQueueList get() = getPager().users

    /**
     * 允许申请
     */
    private val canApply: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(applyEnabled) { this.value = shouldShowApply() }
        addSource(queueHasItems) { this.value = shouldShowApply() }
        addSource(queueType) { this.value = shouldShowApply() }
        addSource(onMicFlag) { this.value = shouldShowApply() }
    }

    /**
     * Returns true only when applying is disabled and the current user is not blocked. For
     * example, applyEnabled false, type 1 and on mic gives false; the same but not on mic gives
     * true. With type 2 the result depends on the user being in the list. A true or unset
     * applyEnabled gives false.
     */
    private fun shouldShowApply(): Boolean {
        if (applyEnabled.value == false) {
            if (queueType.value != 2 && onMicFlag.value == true) {
                return false
            }
        }

        if (applyEnabled.value == false) {
            if (queueHasItems.value == true
                || queueType.value != 2) {
                return true
            } else {
                return false
            }
        }

        return false
    }

    fun canApplyLive(): LiveData<Boolean> = canApply

    /**
     * 队列类型为2、不允许申请且未上麦时为true
     */
    val normalQueueIdleLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(canApply) { this.value = isNormalQueueIdle() }
        addSource(onMicFlag) { this.value = isNormalQueueIdle() }
        addSource(queueType) { this.value = isNormalQueueIdle() }
    }

    /**
     * 队列类型为2时取上麦状态，否则在允许申请或未上麦时为true
     */
    val queueBusyLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(canApply) { this.value = isQueueBusy() }
        addSource(onMicFlag) { this.value = isQueueBusy() }
        addSource(queueType) { this.value = isQueueBusy() }
    }

    /**
     * 不允许申请、队列类型不为2且正在上麦时为true
     */
    val queueFullLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(canApply) { this.value = isQueueFull() }
        addSource(onMicFlag) { this.value = isQueueFull() }
        addSource(queueType) { this.value = isQueueFull() }
    }

    private fun isNormalQueueIdle(): Boolean {
        return if (queueType.value == 2) {
            canApply.value == false && onMicFlag.value == false
        } else {
            false
        }
    }

    /**
     * Outside type 2 this is the negation of isQueueFull. For example, applyEnabled false and on
     * mic gives false, and any other pairing gives true.
     */
    private fun isQueueBusy(): Boolean {
        return if (queueType.value == 2) {
            onMicFlag.value == true
        } else {
            applyEnabled.value != false || onMicFlag.value != true
        }
    }

    private fun isQueueFull(): Boolean {
        return if (applyEnabled.value == false) {
            (queueType.value != 2 && onMicFlag.value == true)
        } else false
    }

    /**
     * Room number from the last entry event. It stays 0 until one arrives, and that 0 is what the
     * pager then requests.
     */
    private var currentSessionId = 0L

    private fun syncSessionId(entryState: RoomEntryState) {
        // Events that are not entries leave the previous room number in place.
        if (entryState.enter) {
            currentSessionId = entryState.liveRoomNo
        }
    }

    private fun onApplyEnabledChanged(enabled: Boolean?) {
        // Once applying is enabled, the local list is emptied. It is not reloaded here.
        if (enabled == true) {
            getPager().setUsers(emptyList())
        }
    }

    /**
     * Applies queue changes pushed as messages directly to the pager, without refetching. Message
     * types other than these two are ignored.
     */
    fun onGroundOpMessage(msg: Any?) {
        when (msg) {
            is GroundAdminOpMessage -> {
                when (msg.adminType) {
                    // Admin types 3 and 4 upsert the user. Every admin message is logged below,
                    // whatever its type.
                    3, 4 -> {
                        val item = MicWaitInQueue(msg.user, msg.sort, msg.serverTime)
                        // Entries are marked normal only while the queue type is 2.
                        item.normal = queueType.value == 2
                        getPager().addOrUpdateUser(item)

                        if (msg.actionType == 53) {
                            // 拒绝申请, 用户toast提示
                            if (msg.user?.isMe ?: false) {
                                // Shown only to the rejected user, with the manager's nickname put
                                // into the string.
                                ToastHelper.showToast(
                                    String.format(
                                        ApplicationWrapper.getInstance().getString(StringResourceIds5.chatRoom_adminRejectApply),
                                        msg.manager?.nickName
                                    )
                                )
                            }
                        }
                    }
                }

                ChatroomOnlineBiLog("applyGroundAdminOp")
                    .putParam("adminType", msg.adminType)
                    .putParam("userId", msg.user?.userId)
                    .logEvent()
            }
            is GroundUserOpMessage -> {
                val item = MicWaitInQueue(msg.user, msg.sort, msg.serverTime)
                item.normal = queueType.value == 2

                // Action 1 removes the user and action 2 upserts them. Other actions are only
                // logged, with the action sent under the key adminType.
                when (msg.action) {
                    1 -> {
                        getPager().removeUser(item)
                    }
                    2 -> {
                        getPager().addOrUpdateUser(item)
                    }
                }

                ChatroomOnlineBiLog("applyGroundUserOp")
                    .putParam("adminType", msg.action)
                    .putParam("userId", msg.user?.userId)
                    .logEvent()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any pager request still in flight when the ViewModel goes away.
        getPager().cancelPending()
    }

    override fun configurePager(builder: PagerBuilder<MicWaitInQueue>) {
        builder.setAdapter(MicWaitQueueAdapter())
        builder.setSource(object : UserListSource<MicWaitInQueue> {
            // A getter, so each read builds a new chain that uses currentSessionId as it stands at
            // that moment.
            override val userPageLiveData: LiveData<Resource<Any, List<MicWaitInQueue>>> get() {
                return dataSource.observeWaitQueue(liveRoomNo = currentSessionId).map(QueueResultMapper()::apply)
            }
        })

        // Auto-load is off, so the first load waits for an explicit request, ideally after an
        // entry event has set the room.
        builder.setAutoLoad(false)
    }

    override fun accept(message: AbsMessage): Boolean {
        val liveMessage = message as? LiveNtfMessage
        // A message that is not a LiveNtfMessage compares null with the room number, so it is
        // accepted while liveRoomNo is unset.
        return liveMessage?.liveRoomNo == liveRoomNo.value
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        // Every session type gets the same title LiveData.
        return sessionTitleLiveData
    }

    private class QueueResultMapper :
        Function<Resource<Long, PartyMicQueueMeta>, Resource<Any, List<MicWaitInQueue>>> {
        override fun apply(resource: Resource<Long, PartyMicQueueMeta>): Resource<Any, List<MicWaitInQueue>> {
            return when (resource.status) {
                // A null data gives a success whose list is null. param2 is carried through in all
                // three branches.
                DataEventType.SUCCESS -> {
                    Resource(DataEventType.SUCCESS, resource.param2, resource.data?.itemList)
                }
                DataEventType.ERROR -> {
                    Resource.error(resource.param2, null, resource.error, resource.code, resource.msg)
                }
                else -> {
                    // Any status other than SUCCESS or ERROR is reported as loading.
                    Resource.loading(resource.param2)
                }
            }
        }
    }

    private class ItemListHasEnabledMapper :
        Function<List<UserHolder<MicWaitInQueue>>, Boolean> {
        override fun apply(source: List<UserHolder<MicWaitInQueue>>): Boolean {
            // Stops at the first holder that is the current user.
            source.forEach {
                if (it.isMe) {
                    return true
                }
            }
            return false
        }
    }

    companion object {

        fun getInstance(): PartyMicQueueViewModel {
            // Resolves the ViewModel through ViewModelStoreHolder(0).
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PartyMicQueueViewModel::class.java)
        }

        fun getInstanceFor(host: Fragment): PartyMicQueueViewModel {
            // The host is not used, and the provider is built exactly as in getInstance.
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PartyMicQueueViewModel::class.java)
        }
    }
}
