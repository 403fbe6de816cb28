/*
 * Keeps a family team's message list in step with the family held in familyItemLiveData. A family
 * change, or a global session callback with request code 14 and a completed login sync, runs
 * updateTeamSession, which submits a TeamMessageParam only for a new, non-empty room id.
 * submitRequest moves the message observer and the mergedMessages source from the old TeamSession
 * to the new one before the inherited listing reloads. Incoming team messages are slotted into the
 * loaded list by time, and request code 21 schedules onPageHide when the current user's account is
 * among the reported members. onCleared undoes the registrations made in init and submitRequest.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.team.TeamSession
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.play.nim.aidl.NimTransObj
import team.meta.TeamMessage
import team.meta.TeamMessageParam
import team.repo.TeamMessageRepository
import unnamed.ChatMessageItem
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.Logger3
import unnamed.MainThreadPoster
import unnamed.NimTransListener2
import unnamed.ServiceLocator

/**
 * 群消息列表 ViewModel
 * 只负责消息列表的加载和管理
 */
class FamilyTeamMessageViewModel : ListingViewModel<TeamMessageParam, TeamMessage>() {

    companion object {
        /**
         * 创建或获取 FamilyTeamMessageViewModel 实例
         * 使用 ViewModelStoreHolder 作为 ViewModelStoreOwner
         */
        fun create(): FamilyTeamMessageViewModel {
            // The holder is passed as the ViewModelStoreOwner, so the provider returns the
            // instance of this class already kept in that store, or creates one and keeps it
            // there.
            val provider = ViewModelProvider(ViewModelStoreHolder(0))
            return provider[FamilyTeamMessageViewModel::class.java]
        }
    }

    /**
     * The session whose observer and message LiveData are attached right now; submitRequest
     * replaces it, so only one session feeds this model at a time.
     */
    private var teamSession: TeamSession<TeamMessage>? = null

    /**
     * 家族信息
     */
    val familyItemLiveData: LifeLiveData<FamilyItem> = LifeLiveData()

    /**
     * 当前加载的群Id
     */
    private var currentRoomId: String = ""

    /**
     * Team 消息接收回调
     */
    private val messageObserver: Observer<TeamMessage> = Observer { message ->
        insertMessageByTime(message)
    }

    /**
     * 合并消息 LiveData
     */
    val mergedMessages: MediatorLiveData<ChatMessageItem> = MediatorLiveData()

    /**
     * Every new family value re-checks the room id; updateTeamSession ignores a value whose room
     * is already loaded.
     */
    private val familyItemObserver: Observer<FamilyItem> = Observer {
        updateTeamSession()
    }

    /**
     * Kept as a field so that the same instance posted with a delay in sessionCallback can be
     * removed from the main handler in onCleared.
     */
    private val hidePageRunnable: Runnable = Runnable {
        onPageHide()
    }

    /**
     * 群消息操作回调，处理 Team 同步完成和成员变化
     */
    private val sessionCallback: NimTransListener2 = object : NimTransListener2 {
        override fun onTransReceived(obj: NimTransObj?) {
            val requestCode = obj?.requestCode
            when (requestCode) {
                14 -> {
                    // A room that is already loaded is not requested again, because
                    // updateTeamSession compares it against currentRoomId.
                    if (obj?.roomType == LoginSyncStatus.SYNC_COMPLETED.ordinal) {
                        updateTeamSession()
                    }
                }
                21 -> {
                    // The extra arrives as a raw List, so each element is cast to TeamMember and
                    // anything else is skipped instead of failing the search; a null list leaves
                    // target null.
                    val members = obj?.getExtra("param_team_members", List::class.java, null)
                    val target = members?.find { item ->
                        val member = (item as? TeamMember) ?: return@find false
                        member.account == Session.instance.getImAccId()
                    }
                    if (target != null) {
                        Logger3.debug("p2pHistory", "云信加入群回调，找到本人")
                        // Posted on the main handler with a 500 ms delay; if it has not run yet,
                        // onCleared removes it.
                        MainThreadPoster.getHandler().postDelayed(
                            hidePageRunnable,
                            500
                        )
                    } else {
                        Logger3.debug("p2pHistory", "云信加入群回调，未找到本人")
                    }
                }
            }
        }
    }

    /**
     * Both registrations happen once per instance, and onCleared removes the family observer and
     * the global callback again.
     */
    init {
        // 注册家族信息观察者
        familyItemLiveData.observeForeverWithNoStick(familyItemObserver)
        val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
        sessionService?.addGlobalCallback(sessionCallback)
    }

    override fun createListingFactory(): ListingRepository<TeamMessageParam, TeamMessage> {
        // The repository gets viewModelScope, which is cancelled when this model is cleared.
        return TeamMessageRepository(viewModelScope, "scene_family")
    }

    /**
     * 更新 Team Session，初始化和切换群聊天
     */
    private fun updateTeamSession() {
        val familyItem = familyItemLiveData.value
        val roomId = familyItem?.yunxinRoomId
        // Example: going from room A to room B submits once for B; a later value with B, a null
        // item or an empty id submits nothing. currentRoomId is only updated after submitRequest
        // has run.
        if (!roomId.isNullOrEmpty() && currentRoomId != roomId) {
            submitRequest(TeamMessageParam(roomId, ""))
            currentRoomId = roomId
        }
    }

    /**
     * 按时间插入消息到列表的正确位置
     *
     * 消息列表按时间从晚到早排列（最新消息在前）
     * 此方法会：
     * 1. 找到应该插入的正确位置（第一个时间早于新消息的位置）
     * 2. 设置新消息的 needShowTime 为比它早的第一条消息
     * 3. 在该位置插入新消息
     *
     * @param message 要插入的新消息
     */
    fun insertMessageByTime(message: TeamMessage) {
        // A message whose showInDetails is false is dropped before the list is touched.
        if (!message.showInDetails()) {
            return
        }
        val list = currentSource?.getItems()
        // The default position is the end of the list, or 0 when there is no source; it is used
        // when no loaded message is older than the new one.
        var position = list?.size ?: 0
        var needShowTime: TeamMessage? = null
        if (list != null) {
            // Example: with times [300, 200, 100] and a new message at 250, the scan stops at
            // index 1, so the message goes before 200 and needShowTime is the 200 message. Equal
            // times do not stop the scan, so a new message at 200 lands after the existing one.
            for ((index, oldMsg) in list.withIndex()) {
                Logger3.debug("addMessage","for index $index ${oldMsg.raw.time}")
                // 找到第一个时间早于新消息的位置，新消息插入在此之前
                if (oldMsg.raw.time < message.raw.time) {
                    Logger3.debug("addMessage","${oldMsg.raw.time} ${message.raw.time}  ${oldMsg.raw.time - message.raw.time}")
                    position = index
                    needShowTime = oldMsg
                    break
                }
            }
        }

        // 设置 needShowTime 为比它早的第一条消息
        message.setNeedShowTime(needShowTime)

        // 插入到正确的位置
        currentSource?.setItem(position, message)
    }

    /**
     * 添加消息到列表第一条位置
     *
     * @param message 要添加的新消息
     */
    fun prependMessage(message: TeamMessage) {
        if (!message.showInDetails()) {
            return
        }
        val pagedList = status.value
        // needShowTime is set to the first item of status.value, the current head of the list, or
        // to null when that list is null or empty.
        message.setNeedShowTime(if (pagedList.isNullOrEmpty()) null else pagedList[0])
        currentSource?.setItem(0, message)
    }

    override fun submitRequest(parameter: TeamMessageParam?) {
        // The previous session is detached first so its messages stop reaching this list and
        // mergedMessages.
        teamSession?.apply {
            removeObserver(messageObserver)
            mergedMessages.removeSource(operator.messageLiveData())
        }
        // A null parameter looks up an empty accId. If getTeam returns something that is not a
        // TeamSession, teamSession becomes null and nothing new is attached.
        val session = (ServiceLocator.instance.getService(ISessionService::class.java).getTeam(parameter?.accId ?: "") as? TeamSession<TeamMessage>)?.apply {
            addObserver(messageObserver)
            val liveData = operator.messageLiveData()
            // addSource throws if the same LiveData is already a source with a different observer,
            // so it is removed first.
            mergedMessages.removeSource(liveData)
            mergedMessages.addSource(liveData) {
                mergedMessages.value = it
            }
        }
        teamSession = session
        // The listing load starts only after the new session is wired, so live messages and the
        // paged load both target the new room.
        super.submitRequest(parameter)
    }


    override fun onCleared() {
        super.onCleared()
        // 移除主线程 Handler 上延迟的页面隐藏任务
        MainThreadPoster.getHandler().removeCallbacks(hidePageRunnable)
        // This is the same detaching as in submitRequest, applied to whichever session is still
        // attached.
        teamSession?.apply {
            removeObserver(messageObserver)
            mergedMessages.removeSource(operator.messageLiveData())
        }
        // 移除 LiveData 观察者
        familyItemLiveData.removeObserver(familyItemObserver)
        // 移除群消息回调
        val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
        sessionService?.removeGlobalCallback(sessionCallback)
    }
}
