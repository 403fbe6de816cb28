/*
 * Wraps a NIM chat room as a typed session. Paging and loading go to a ChatSessionLoader, room
 * entry and exit go through INimService, enter and send events go to a NimTransDelegate, and tags
 * live in a TagStore3 that onDestroy closes. New messages reach onNewMessage by two paths. The
 * loader reports them with ModeCode2(1). The operator built by generateOp reports MessageItem
 * events with ModeCode2(3), once the main-thread observer from init is registered.
 */
package com.netease.live.im.session

import com.netease.cloudmusic.inim.INimService
import com.netease.live.im.loader.ChatSessionLoader
import com.netease.live.im.loader.ILoader
import com.netease.live.im.loader.SessionLoader
import com.netease.live.im.message.ChatMessage
import com.netease.live.im.operator.OperatorSession
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj
import kotlinx.coroutines.launch
import unnamed.AbstractIMSessionHandler
import unnamed.IMMessageBuilder
import unnamed.IoDispatcher
import unnamed.ModeCode2
import unnamed.MessageConverter3
import unnamed.MessageSender
import unnamed.NimTransDispatcher
import unnamed.NimTransListener
import unnamed.OperatorMessage
import unnamed.PagedResponse
import unnamed.ServiceLocator
import unnamed.SessionContextFactory
import unnamed.TagHolder
import unnamed.TagStore3
import unnamed.ChatMessageItem
import unnamed.MessageItem
import unnamed.GlobalCoroutineScope
import unnamed.NimTransDelegate

open class ChatSession<T : ChatMessage>(
    sessionId: String,
    factory: MessageConverter3,
    impressor: MessageSender?,
    private val sender: IMMessageBuilder,
    private val limitTime: Long,
    clazz: Class<T>
) : Session<T>(sessionId, SessionTypeEnum.ChatRoom, factory, impressor, null, clazz),
    ILoader<T>, TagHolder, NimTransDispatcher {

    /**
     * Holds values stored through setTagIfAbsent and getTag; clear calls closeAll on it.
     */
    private val tagStore = TagStore3()

    private val transDelegate = NimTransDelegate()

    /**
     * Looked up on first use, so building a session does not touch the service locator; only enter
     * and exit use it.
     */
    protected val nimService: INimService by lazy {
        ServiceLocator.instance.getService(INimService::class.java)
    }

    /**
     * The first callback hands messages from the loader to onNewMessage with ModeCode2(1); the
     * second lets the loader filter through isValid.
     */
    protected val loader: SessionLoader<T> =
        ChatSessionLoader(id, factory, clazz, limitTime, { message ->
            onNewMessage(message, ModeCode2(1))
        }) { message ->
            isValid(message)
        }

    override fun get(num: Int, anchor: IMMessage?): PagedResponse<T> {
        return loader.get(num, anchor)
    }

    override fun getRaw(num: Int, anchor: IMMessage?): PagedResponse<IMMessage> {
        return loader.getRaw(num, anchor)
    }

    /**
     * A null or empty messageTypeEnums leaves msgTypes at the NimTransObj default instead of
     * assigning an empty filter.
     */
    open fun enter(messageTypeEnums: Array<MsgTypeEnum>? = null) {
        nimService.enterChatRoom(NimTransObj().apply {
            sessionId = this@ChatSession.id
            mode = 2
            if (!messageTypeEnums.isNullOrEmpty()) {
                msgTypes = messageTypeEnums
            }
        })
    }

    open fun exit() {
        nimService.exitChatRoom(id)
        cleanAllObservers()
    }

    override fun load(refresh: Boolean): PagedResponse<T> {
        return loader.load(refresh)
    }

    override fun loadLocalAndRemote(refresh: Boolean): PagedResponse<T> {
        return loader.loadLocalAndRemote(refresh)
    }

    /**
     * Chat rooms have no separate remote path here, so a remote load is the same call as
     * load(refresh).
     */
    override fun loadRemote(refresh: Boolean): PagedResponse<T> {
        return load(refresh)
    }

    /**
     * Called from init while the constructor is still running, so an override must not read fields
     * declared in a subclass, because they are not set yet.
     */
    open fun generateOp(
        sessionId: String,
        factory: MessageConverter3,
        sender: IMMessageBuilder
    ): AbstractIMSessionHandler<OperatorMessage> {
        return OperatorSession(
            sessionId,
            SessionTypeEnum.ChatRoom,
            factory,
            sender,
            SessionContextFactory.create(this)
        ) as AbstractIMSessionHandler<OperatorMessage>
    }

    override fun onAccountChange(nowLogin: Boolean) {
        // do nothing
    }

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onEnterEvent(msg: NimTransObj) {
        transDelegate.onEnterEvent(msg)
    }

    override fun onSendEvent(msg: NimTransObj) {
        transDelegate.onSendEvent(msg)
    }

    override fun add(delegate: NimTransListener, onlyConsume: Boolean) {
        transDelegate.add(delegate, onlyConsume)
    }

    open fun remove(delegate: NimTransListener) {
        transDelegate.remove(delegate)
    }

    open fun clear() {
        tagStore.closeAll()
    }

    override fun <T> setTagIfAbsent(key: String, newValue: T): T {
        return tagStore.setTagIfAbsent(key, newValue)
    }

    override fun <T> getTag(key: String): T? {
        return tagStore.getTag<T>(key)
    }

    /**
     * Kotlin runs initializers in declaration order, so tagStore, transDelegate and loader are
     * already set here; operator must be assigned before the observer below reads it.
     */
    init {
        operator = generateOp(sessionId, factory, sender)
        // Registration is posted to the main thread (observeForever needs it), so it completes after the
        // constructor returns.
        GlobalCoroutineScope.instance.launch(IoDispatcher.main()) {
            operator.messageEvents.observeForever { fp ->
                forwardMatching(clazz, this@ChatSession, fp)
            }
        }
    }

    /**
     * Every event other than a MessageItem is dropped. The isInstance check stands in for the
     * erased T, so the cast below only runs on matching messages.
     */
    private fun forwardMatching(clazz: Class<T>, session: ChatSession<T>, fp: ChatMessageItem) {
        when (fp) {
            is MessageItem -> {
                if (clazz.isInstance(fp.message)) {
                    val message = fp.message
                    session.onNewMessage(message as T, ModeCode2(3))
                }
            }
            else -> {}
        }
    }
}
