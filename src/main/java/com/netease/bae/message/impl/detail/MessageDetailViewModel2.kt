package com.netease.bae.message.impl.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.HomeInterface
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.message.impl.detail.repo.SingleChatApi
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.bae.user.i.meta.ChatRelationResponse
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ChatMessageItem
import unnamed.MessageItem
import unnamed.MessageSummarizer
import unnamed.PrivacyRouter
import unnamed.ServiceLocator
import unnamed.SessionIdHolder
import unnamed.XhwEntryPoint
import unnamed.getP2pSession

/**
 * Shared state of the one-to-one chat screen, scoped to MessageDetailActivity: the peer's profile
 * and session, the messages on screen, and the flags that the screen's plugins and binders read.
 */
class MessageDetailViewModel2 : BaseViewModel() {

    val profileData = MutableLiveData<Profile>()
    val sessionIdData = MutableLiveData<String>()
    val sessionTypeData = MutableLiveData<SessionTypeEnum>(SessionTypeEnum.P2P)
    /**
     * The peer's user id, set before the profile is fetched.
     */
    val contentData = MutableLiveData<String>()
    val ownAvatarData = MutableLiveData<Boolean>()
    val avatarUrlData = MutableLiveData<String>()
    val maskAvatarUrlData = MutableLiveData<String>()
    val maskCharacterData = MutableLiveData<UserMaskCharacter>()
    val chatRelationData = MutableLiveData<ChatRelationResponse>()
    val pendingRefreshData = MutableLiveData<MessageSummarizer>()
    val toastData = MutableLiveData<Boolean>()
    val useSessionAvatarData = MutableLiveData<Boolean>()
    private val turnRedCancelled = MutableLiveData<Boolean>()

    /**
     * True while the last message is a received one and this user has sent nothing yet.
     */
    val distinctReadyData = MutableLiveData<Boolean>()
    /**
     * True while the last message is a received one that waits for another reply.
     */
    val sysShownView = MutableLiveData<Boolean>()
    val sysImageSource = MutableLiveData<SysImageMessage>()
    val privacyRelationData = MutableLiveData<PrivacyRoomRelationMeta?>()
    val realManDialogData = MutableLiveData<AbsMessage>()
    /**
     * Emits the result code of a send that the server refused until the user passes face auth.
     */
    val sendStateFlow = MutableSharedFlow<Int>()

    val messageHolder = MessageHolder()

    private var pageIndexValue = 1
    private var chatAllowed = false
    private var userBase: UserBase? = null

    private val sessionService get() = ServiceLocator.getService(ISessionService::class.java)

    val id: String get() = sessionIdData.value ?: ""

    val pageIndex: Int get() = pageIndexValue

    /**
     * The operator of the current P2P session, looked up again on every read.
     */
    val operator get() = sessionService.getP2pSession(id).operator

    private val api: SingleChatApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, SingleChatApi::class.java)
        }.getOrElse {
            retrofit.create(SingleChatApi::class.java)
        }
    }

    private val messageObserver = Observer<SingleMessage> { message ->
        if (message != null && message.sessionId == id) {
            messageHolder.add(message)
        }
    }
    /** The messages this user sends reach the screen through the session operator, not the session's observers. */
    private val sentObserver = Observer<ChatMessageItem> { item ->
        ((item as? MessageItem)?.message as? SingleMessage)?.let { messageObserver.onChanged(it) }
    }
    private var observedSession: String? = null

    fun setPageIndex(index: Int) {
        pageIndexValue = index
    }

    fun setChatAllowed(allowed: Boolean) {
        chatAllowed = allowed
    }

    fun isChatAllowed() = chatAllowed

    fun setUserBase(user: UserBase?) {
        userBase = user
        user?.let { if (profileData.value == null) profileData.value = Profile(it) }
    }

    fun findUserBase(): UserBase? = profileData.value?.userBase ?: userBase

    fun cancelTurnRed(): MutableLiveData<Boolean> = turnRedCancelled

    /**
     * Binds the screen to one P2P session: loads its first page and listens for new messages.
     */
    fun setSessionId(sessionId: String) {
        if (observedSession == sessionId) return
        observedSession?.let { sessionService.getP2pSession(it).removeObserver(messageObserver) }
        observedSession?.let { sessionService.getP2pSession(it).operator.messageEvents.removeObserver(sentObserver) }
        observedSession = sessionId
        sessionIdData.value = sessionId
        SessionIdHolder.instance.getSessionId().value = sessionId
        messageHolder.clear()
        if (sessionId.isEmpty()) return
        sessionService.getP2pSession(sessionId).addObserver(messageObserver)
        sessionService.getP2pSession(sessionId).operator.messageEvents.observeForever(sentObserver)
        loadMore(true)
    }

    /**
     * Loads one page of history; refresh starts again from the newest message.
     */
    fun loadMore(refresh: Boolean) {
        val session = sessionService.getP2pSession(id)
        val page = session.load(refresh).data ?: return
        // Pages come newest first; the list shows oldest first.
        messageHolder.addHistory(page.reversed(), refresh)
    }

    fun enqueueRealManDialog(message: AbsMessage) {
        realManDialogData.value = message
    }

    fun notifyRead(userId: String) {
        viewModelScope.launch {
            runCatching { api.notifyRead(userId) }
        }
    }

    fun handlePointTransfer(id: Long) {
        viewModelScope.launch {
            runCatching { api.transferAccept(id) }
        }
    }

    fun queryPrivacyRoom() {
        val target = contentData.value ?: return
        viewModelScope.launch {
            val result = runCatching {
                ServiceLocator.getService(HomeInterface::class.java).privacyRoomEntry(target, XhwEntryPoint.Chat_Pendent)
            }.getOrNull()
            privacyRelationData.value = result?.data
        }
    }

    /**
     * Opens the privacy room that the pendant shows, from the given entry point.
     */
    fun openUserProfile(activity: FragmentActivity, source: XhwEntryPoint) {
        val meta = privacyRelationData.value ?: return
        viewModelScope.launch {
            val query = runCatching {
                ServiceLocator.getService(HomeInterface::class.java)
                    .privacyRoomQuery(viewModelScope, meta.targetUserId ?: "", false, source)
            }.getOrNull()?.data ?: return@launch
            val liveRoomNo = query.liveRoomNo()
            if (!liveRoomNo.isNullOrEmpty()) {
                PrivacyRouter.openPrivacy(activity, liveRoomNo, meta.userId ?: "", query.query?.source?.value ?: "")
            }
        }
    }

    override fun onCleared() {
        observedSession?.let { sessionService.getP2pSession(it).removeObserver(messageObserver) }
        observedSession?.let { sessionService.getP2pSession(it).operator.messageEvents.removeObserver(sentObserver) }
        super.onCleared()
    }

    /**
     * The messages on screen, oldest first. Like DetailListing, each message's needShowTime points
     * at its older neighbour.
     */
    inner class MessageHolder {
        val messages = mutableListOf<SingleMessage>()
        val messagesData: LiveData<List<SingleMessage>> get() = listData
        private val listData = MutableLiveData<List<SingleMessage>>(emptyList())

        fun add(message: SingleMessage) {
            val index = messages.indexOfFirst { it.uuid == message.uuid }
            if (index >= 0) {
                message.setNeedShowTime(messages.getOrNull(index - 1))
                messages[index] = message
                messages.getOrNull(index + 1)?.setNeedShowTime(message)
            } else {
                message.setNeedShowTime(messages.lastOrNull())
                messages.add(message)
            }
            onChanged(message)
        }

        fun addHistory(page: List<SingleMessage>, refresh: Boolean) {
            if (refresh) messages.clear()
            page.forEach { it.isHistory = true }
            val older = page.filter { old -> messages.none { it.uuid == old.uuid } }
            messages.addAll(0, older)
            messages.forEachIndexed { i, m -> m.setNeedShowTime(messages.getOrNull(i - 1)) }
            onChanged(messages.lastOrNull())
        }

        fun clear() {
            messages.clear()
            listData.value = emptyList()
        }

        private fun onChanged(last: SingleMessage?) {
            listData.value = messages.toList()
            if (last is SysImageMessage && last.isReceivedMsg) {
                sysImageSource.value = last
            }
            val waiting = messages.lastOrNull()?.isReceivedMsg == true
            val replied = messages.any { !it.isReceivedMsg }
            distinctReadyData.value = waiting && !replied
            sysShownView.value = waiting && replied
        }
    }
}
