package com.netease.cloudmusic.live.demo.chat.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.attachment.Attachment
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.message.TextMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.ChatMessage
import com.netease.live.im.vm.BaseViewModel
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.CustomMessageAttachment
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.SessionTitleProvider

/**
 * The party room's chat: the messages shown, the history pages, sending, and the input's state.
 * One instance per activity. ChatSessionRelay and NtfMessageRelay feed it the room's messages, and
 * the binders beside it copy the room's session id (title), entry state and notice config into it.
 */
class ChatViewModel : ViewModel(), SessionTitleProvider {

    companion object {
        /** The room's chat, kept in the room store (ViewModelStoreHolder(0)) with the room's other view models. */
        fun get(activity: FragmentActivity): ChatViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0))[ChatViewModel::class.java]
        }

        fun of(activity: FragmentActivity): ChatViewModel = get(activity)

        fun obtain(activity: FragmentActivity): ChatViewModel = get(activity)
    }

    /** The chat room session id of the room; set by ChatTitleBinder. */
    val titleLive = MutableLiveData<String>()

    /** The room's title that the comment box shows (RoomDetailViewModel's session title). */
    val sessionTitle: LiveData<String?> get() = RoomDetailViewModel.instance().sessionTitleOf(SessionTypeEnum.ChatRoom)

    /** The room's entry state; set by ChatStateBinder. */
    val entryLive = MutableLiveData<RoomEntryState>()

    /** The notice config (ChatListBinder); a notice is handled only when its key is listed. */
    val listLive = MutableLiveData<List<*>>()

    /** True once the room is left. */
    val exitStateLive = MutableLiveData<Boolean>()

    /** Whether the chat's input box is shown. */
    val messageInputLive = MutableLiveData<Boolean>()

    val visibilityLive: MutableLiveData<Boolean> get() = messageInputLive

    /** The time of the last message sent from here. */
    val longLive = MutableLiveData<Long>()

    /** New messages to add under the list. */
    val incomingMessages = LifeLiveData<ArrayList<BaseChatMessage>>()

    /** A page of older messages, to add above the list. */
    val messages = LifeLiveData<ArrayList<BaseChatMessage>>()

    /** True when the list is to be emptied, on entering another room. */
    val clearRequest = MutableLiveData<Boolean>()

    /** The whole list again, when the room's page is shown anew. */
    val roomMessages = MutableLiveData<List<BaseChatMessage>>()

    val unreadCount = MutableLiveData(0)

    val loadingMore = MutableLiveData(false)

    /** Asks the input to open, with the user to mention (a Profile) or null. */
    val showKeyboardEvent = LifeLiveData<Any?>()

    val inputState = MutableLiveData(0)

    val giftSlotCount = MutableLiveData(0)

    val slotOffset = MutableLiveData(0)

    /** The user whose panel is to open. */
    val userPanelEvent = LifeLiveData<Profile?>()

    /** A party room to recommend, loaded once on first use. */
    val recommendRoom by lazy { PartyRoomRecDataSource(viewModelScope).loadPartyRooms() }

    private val shown = ArrayList<BaseChatMessage>()

    private val historySource = ChatHistoryDataSource(viewModelScope)

    /**
     * The rows that the room's chat room carries and the chat list has a row for: text lines, gifts, stickers (a
     * sticker sent, a run of thrown ones ended), seat changes (a user took or left a mic), free mic turned on or off,
     * the room set private or public, a user who came into the room, and the room's events that the chat list also
     * has a row for (level-ups, rockets, rewards, follows, admins named, room games and invites).
     */
    private var roomFeed: LiveData<ChatMessage>? = null

    private val roomObserver = Observer<ChatMessage> { if (it != null && shouldHandle(it)) handleMessage(it) }

    private val sender = BaseViewModel(viewModelScope)

    private var roomId: String = ""

    val liveRoomNo: Long
        get() = entryLive.value?.detail?.roomInfo?.liveRoomNo ?: 0L

    init {
        titleLive.observeForever { id ->
            if (id != null && id != roomId) {
                roomId = id
                shown.clear()
                clearRequest.value = true
                unreadCount.value = 0
                loadMore(true)
                roomFeed?.removeObserver(roomObserver)
                roomFeed = ServiceLocator.getService(ISessionService::class.java).getChat(id)
                    ?.observeMessage(0, 102, 103, 104, 9003, 11204, 11207, 11209, 11211, 11215, 11230, 30000, 30001, 111017,
                        113000, 113001, 113002, 113003, 113004, 114000, 114001, 114004, 114005, 116001)?.also { it.observeForever(roomObserver) }
            }
        }
        entryLive.observeForever { state ->
            if (state == null) return@observeForever
            if (!state.enter) {
                exitStateLive.value = true
            } else {
                exitStateLive.value = false
                if (state.refresh) {
                    roomMessages.value = ArrayList(shown)
                }
            }
        }
    }

    override fun onCleared() {
        roomFeed?.removeObserver(roomObserver)
        roomFeed = null
        super.onCleared()
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String> = titleLive

    /** Notices are handled when no config is set, or when the config lists their type. */
    fun shouldHandle(message: AbsMessage): Boolean {
        if (message !is BaseChatMessage || !message.isShowInRoom()) return false
        val config = listLive.value?.map { it.toString() } ?: return true
        return message.isShowInRoomWithConfig(config)
    }

    fun handleMessage(message: AbsMessage) {
        if (message is BaseChatMessage) {
            add(message)
        }
    }

    /** Loads a page of the room's history; anchor starts again from the newest message. */
    fun loadMore(anchor: Boolean) {
        if (roomId.isEmpty()) return
        loadingMore.value = true
        historySource.getHistory(ChatHistory.QueryHistoryParam(roomId, anchor)).observeForever { res ->
            if (res == null) return@observeForever
            if (res.isSuccess) {
                val page = ArrayList(res.data ?: emptyList())
                shown.addAll(0, page)
                messages.value = page
                loadingMore.value = false
            } else if (res.isError) {
                loadingMore.value = false
            }
        }
    }

    fun sendMessage(message: BaseChatMessage) {
        if (message is TextMessage) {
            sendText(message.text ?: "", message.attachments ?: emptyList())
        } else {
            add(message)
        }
    }

    fun sendMessage(text: String, attachments: List<Attachment>) {
        sendText(text, attachments)
    }

    fun send(message: BaseChatMessage) {
        add(message)
    }

    /**
     * Shows the text at once, sends it to the room, and marks it failed if the send fails. The
     * callback gets true on success and false on failure.
     */
    fun sendText(text: String, attachments: List<Attachment>, callback: ((Boolean) -> Unit)? = null) {
        if (text.isBlank()) {
            callback?.invoke(false)
            return
        }
        val message = TextMessage().apply {
            this.text = text
            this.attachments = attachments
            user = Session.profile
            sessionId = roomId
            time = System.currentTimeMillis()
        }
        add(message)
        longLive.value = message.time
        val request = CustomMessageAttachment(MsgTypeEnum.text).apply {
            msg = text
            count = 0
            title = "text"
        }
        sender.send(roomId, request).observeForever { res ->
            if (res == null) return@observeForever
            if (res.isSuccess) {
                callback?.invoke(true)
            } else if (res.isError) {
                message.sendStatus = TextMessage.STATUS_FAIL
                callback?.invoke(false)
            }
        }
    }

    fun openUserPanel(user: Profile?) {
        userPanelEvent.value = user
    }

    /** Opens the input with the user mentioned. */
    fun atUser(user: Profile) {
        showKeyboardEvent.value = user
    }

    /** Opens the input for a greeting to the followed users who are in the room but not seated. */
    fun sendWelcomeTo(userIds: List<String>) {
        if (userIds.isNotEmpty()) {
            showKeyboardEvent.value = null
        }
    }

    fun updateInputState(state: Int) {
        inputState.value = state
    }

    fun updateGiftSlotCount(count: Int) {
        giftSlotCount.value = count
    }

    fun updateSlotOffset(offset: Int) {
        slotOffset.value = offset
    }

    /** Called as each row is bound; the newest row being bound means the unread ones were seen. */
    fun onItemBound() {
        unreadCount.value = 0
    }

    private fun add(message: BaseChatMessage) {
        shown.add(message)
        unreadCount.value = (unreadCount.value ?: 0) + 1
        incomingMessages.value = arrayListOf(message)
    }
}
