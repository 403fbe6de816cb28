/*
 * Keeps the messages of the active video-chat P2P session in a bounded queue and publishes list
 * snapshots through `messages`, plus translation and scroll signals. Everything is driven by
 * VChatViewModel's profile and state LiveData, observed from init: state 2 attaches observers to
 * the session and its message events, and state 3 detaches them and resets all state. Session
 * message events are forwarded into a MediatorLiveData and handled by onItem, while messages from
 * the session observer go straight to onMessage. Both paths queue only intercepted messages and
 * start translation for received text. Translation on/off is stored per accId in the config store.
 */
package com.netease.bae.message.impl.vchat.msg.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.live.im.session.P2PSession
import com.netease.bae.message.impl.input.TextMessagePreSender
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.message.chat.OfficialVChatMsg
import com.netease.bae.message.impl.translate.meta.isTranslateEnabled
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.manager.ISessionService
import kotlinx.coroutines.launch
import unnamed.BoundedQueue
import unnamed.ChatMessageItem
import unnamed.ConfigStore2
import unnamed.GlobalCoroutineScope
import unnamed.HeatUpVariant
import unnamed.ImMessageWrapper
import unnamed.InterceptedMessageCheck
import unnamed.IoDispatcher
import unnamed.ItemQueue
import unnamed.LiveObserverHolder
import unnamed.MessageKind
import unnamed.MessageItem
import unnamed.MessageStatusItem
import unnamed.PreSendDispatcher
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TranslateActions
import unnamed.TranslateEvent
import unnamed.itemKey
import unnamed.getP2pSession

class MessageViewModel {
    companion object {
        /**
         * Capacity handed to BoundedQueue for the message window.
         */
        private const val QUEUE_SIZE = 30
    }

    /**
     * These three are reset together when the call ends (state 3).
     */
    private var currentSession: P2PSession<SingleMessage>? = null
    private var currentProfile: Profile? = null
    private var sessionActive = false

    private val messageQueue: ItemQueue<SingleMessage> = BoundedQueue(QUEUE_SIZE)
    private val sessionService = ServiceLocator.get(ISessionService::class.java)
    private val configStore = ServiceLocator.get(ConfigStore2::class.java)
    /**
     * Receives session message events through filterObserver and is observed by itemObserver only
     * between state 2 and state 3.
     */
    private val mediator = MediatorLiveData<ChatMessageItem>()
    private val messageList = MutableLiveData<List<SingleMessage>?>()
    val messages: LiveData<List<SingleMessage>?> = messageList

    private val translateEnabledLiveData = MutableLiveData<Boolean>()
    private val scrollToLiveData = MutableLiveData<Int>()

    /**
     * Empty string while no profile is known, so lookups keyed by accId then use "".
     */
    val accId get() = currentProfile?.accId ?: ""
    val scrollTo: LiveData<Int> get() = scrollToLiveData

    /**
     * Resolved anew on each access, so it follows whatever accId currentProfile holds at that
     * moment.
     */
    val p2pOperator get() = ServiceLocator.get(ISessionService::class.java).getP2pSession(accId).operator

    private val translateDefaults = ServiceLocator.get(TranslateActions::class.java)
    private val preSendDispatcher = PreSendDispatcher().also { dispatcher ->
        dispatcher.register(MessageKind.Text, TextMessagePreSender())
    }

    /**
     * Null profiles are ignored, so the previous profile stays until state 3 clears it. Example:
     * the peer's language "en" against the signed-in user's "zh" forces config 2 and turns
     * translation on; equal languages fall back to the stored config.
     */
    private fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            currentProfile = profile
            val language = profile.userBase?.language
            val sLanguage = Session.profile?.userBase?.language
            if(language != sLanguage) {
                // 2 is the same value toggleTranslate writes when it enables translation.
                configStore.setConfig(accId, 2)
                setTranslateEnabled(true)
            } else {
                val config = configStore.getConfig(accId)
                setTranslateEnabled(isTranslateEnabled(config))
            }
        }
    }

    fun getProfile() = currentProfile
    val translateEnabled: LiveData<Boolean> get() = translateEnabledLiveData
    val translateDefaultsRepo: TranslateActions get() = translateDefaults
    val isSessionActive get() = sessionActive

    private fun setTranslateEnabled(enabled:Boolean) {
        translateEnabledLiveData.value = enabled
    }

    // 2: the call has started, 3: the call has ended
    private fun onVChatStateChanged(state: Int?) {
        // States other than 2 and 3, including null, change nothing.
        if (state == 2) {
            sessionActive = true
            mediator.observeForever(itemObserver)
            val s = sessionService.getP2pSession(accId).apply {
                addObserver(observer)
            }
            mediator.addSource(p2pOperator.messageEvents, filterObserver)
            currentSession = s
            // Queued before any session message, so the notice starts the list.
            showOfficialNotice()
            ServiceLocator.get(IEventCenter::class.java).of(LiveObserverHolder::class.java).translateEvent.observeNoStickyForever(
                translateEventObserver)
        } else if (state == 3) {
            ServiceLocator.get(IEventCenter::class.java).of(LiveObserverHolder::class.java).translateEvent.removeObserver(translateEventObserver)
            setTranslateEnabled(false)
            currentSession?.run {
                removeObserver(observer)
                // Runs while currentProfile is still set, so p2pOperator resolves to the same
                // session whose events were added in state 2.
                mediator.removeSource(p2pOperator.messageEvents)
            }
            mediator.removeObserver(itemObserver)
            // Observers get null, not an empty list, once the call ends.
            messageList.notifyOnMain(null)
            messageQueue.clear()

            sessionActive = false
            currentSession = null
            currentProfile = null
        }
    }

    private fun showOfficialNotice() {
        val notice = String.format(
            ApplicationWrapper.getInstance().getString(StringResources3.vchat_officialNotice),
            HeatUpVariant.label,
            HeatUpVariant.label
        )
        val message = OfficialVChatMsg(notice)
        messageQueue.queue(message)
        // A new ArrayList, so observers hold a separate list object from the one used for the
        // queue.
        messageList.notifyOnMain(ArrayList(messageQueue.toList()))
    }

    private fun onItem(item: ChatMessageItem) {
        if (item is MessageItem) {
            item.message?.let { msg ->
                if (msg is SingleMessage && InterceptedMessageCheck.isIntercepted(msg)) {
                    onMessage(msg)
                }
            }
        } else if (item is MessageStatusItem) {
            // Index within the current queue window; -1 means the message is no longer queued, and
            // then no scroll is sent.
            val idx = messageQueue.toList().indexOfFirst { it.uuid == item.msgUuid }
            if (idx != -1) {
                scrollToLiveData.notifyOnMain(idx)
            }
        } else if (item is ImMessageWrapper) {
            // Drops every queued message with this key and republishes, even when nothing matched.
            val uuid = item.message.itemKey()
            messageQueue.removeIf {
                it.uuid == uuid
            }
            messageList.notifyOnMain(messageQueue.toList())
        }
    }

    private fun onMessage(message: SingleMessage) {
        if (InterceptedMessageCheck.isIntercepted(message)) {
            messageQueue.queue(message)
            messageList.notifyOnMain(ArrayList(messageQueue.toList()))
            // Only received text is auto-translated; the user's own messages are not.
            if(message.isReceivedMsg() && message is TextMessage){
                executeTranslate(message)
            }
        }
    }

    private fun executeTranslate(msg: TextMessage, userClick:Boolean = false) {
        // Runs on the global scope with the IO dispatcher, so it is not cancelled when the call
        // ends.
        GlobalCoroutineScope.launch(IoDispatcher.io()) {
            translateDefaults.translate(
                accId,
                msg,
                userClick
            )
        }
    }

    /**
     * Text goes through the pre-send dispatcher first; HeapReportAdapterProvider is invoked with
     * the check result and does the actual send.
     */
    fun sendMessage(content: String) {
        preSendDispatcher.dispatch(
            accId, MessageKind.Text,
            false, content,
            HeapReportAdapterProvider(content, this)
        )
    }

    /**
     * Flips the stored setting: a stored 0 becomes enabled, writing 2 and translating every listed
     * received text message that has translateState 0 and no translated text, marked as a user
     * click. Disabling only writes 0 and updates the flag.
     */
    fun toggleTranslate() {
        val enabled = !isTranslateEnabled(configStore.getConfig(accId))
        configStore.setConfig(
            accId,
            if(enabled) 2 else 0
        )
        setTranslateEnabled(enabled)
        if(enabled) {
            // Uses the last published list, which is null after the call ends, and then nothing is
            // translated.
            messageList.value
                ?.let { messages ->
                    messages.filter {
                        it.isReceivedMsg() && it is TextMessage &&
                                it.translateState == 0 &&
                                TextUtils.isEmpty(it.translatedText)
                    }.forEach {
                        executeTranslate(it as TextMessage, true)
                    }
                }
        }
    }

    private fun onTranslateEvent(event:TranslateEvent) {
        // Events for other accounts are ignored.
        if(event.accId == accId) {
            setTranslateEnabled(isTranslateEnabled(event.status))
        }
    }

    private val translateEventObserver = Observer<TranslateEvent>(::onTranslateEvent)

    private val itemObserver = Observer<ChatMessageItem>(::onItem)
    private val filterObserver = Observer<ChatMessageItem>(::onFiltered)
    /**
     * Null deliveries are dropped.
     */
    private val observer = Observer<SingleMessage> {
        if (it != null) {
            onMessage(it)
        }
    }

    /**
     * These observer fields are declared above so they are already initialised if observeForever
     * delivers a stored state of 2 at once. Profile is observed first, so accId is already set
     * when such a state is handled.
     */
    init {
        VChatViewModel.targetProfile.observeForever(::onProfileChanged)
        VChatViewModel.state.observeForever(::onVChatStateChanged)
    }

    private fun onFiltered(msg: ChatMessageItem) {
        mediator.value = msg
    }

    /**
     * Resends the message's raw form through the current operator; the result goes to onResult.
     */
    fun observeRaw(msg: SingleMessage) {
        p2pOperator.resend(msg.raw).observeForever(::onResult)
    }

    // The result is ignored.
    private fun onResult(result: Resource<*, *>?) {
    }
}
