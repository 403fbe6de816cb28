/*
 * Builds a typed session, P2P by default, on top of a P2PSessionLoader that serves paging and
 * loading and reports new messages with ModeCode2(1). queryLastMessage and queryMessage scan at
 * most three pages of 30 messages for ones that pass isValid and isShow. Init uses the given
 * MessageOperator or builds one. It then observes the operator's events on the UI thread: matching
 * MessageItems reach onNewMessage with ModeCode2(3), and every other event goes to the state of
 * the session stored under the same type with an empty id.
 */
package com.netease.live.im.session

import com.netease.live.im.loader.ILoader
import com.netease.live.im.loader.P2PSessionLoader
import com.netease.live.im.loader.SessionLoader
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.operator.MessageOperator
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.utils.setValueSafely
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ChatMessageItem
import unnamed.MessageConverter3
import unnamed.MessageItem
import unnamed.MessageSender
import unnamed.PagedResponse
import unnamed.SessionContextProvider
import unnamed.IMMessageBuilder
import unnamed.SessionPropertyListener
import unnamed.ModeCode2
import unnamed.KeyValuePair
import unnamed.pairOf

open class P2PSession<T : P2PMessage>(
    sessionId: String,
    factory: MessageConverter3,
    impressor: MessageSender?,
    callback: SessionPropertyListener?,
    sender: IMMessageBuilder,
    clazz: Class<T>,
    op: MessageOperator? = null,
    sessionType: SessionTypeEnum = SessionTypeEnum.P2P,
    context: ISessionContext =
        SessionContextProvider.getSessionContext(),
    limitTime: Long = 0
) : Session<T>(
    sessionId,
    sessionType,
    factory,
    impressor,
    callback,
    clazz,
    context
), ILoader<T> {

    /**
     * The loader also receives sessionType, context and limitTime; limitTime defaults to 0 in the
     * constructor.
     */
    protected val loader: SessionLoader<T> =
        P2PSessionLoader(
            id, factory, clazz, { message ->
                onNewMessage(message, ModeCode2(1))
            }, { message ->
                isValid(message)
            },
            sessionType, context, limitTime
        )

    override fun getRaw(num: Int, anchor: IMMessage?): PagedResponse<IMMessage> {
        return loader.getRaw(num, anchor)
    }

    override fun get(num: Int, anchor: IMMessage?): PagedResponse<T> {
        return loader.get(num, anchor)
    }

    /**
     * Returns the first message isShow accepts, scanning at most 90 messages. Example: the first
     * two full pages have nothing shown and hasMore is true, so the anchor moves twice; if the
     * third page also has none, i reaches 3 and null is returned.
     */
    override fun queryLastMessage(): T? {
        var anchor: IMMessage? = null
        var i = 0
        while (true) {
            if (i >= 3) return null
            val resp = get(30, anchor)
            val it = resp.data
            if (it.isNullOrEmpty()) return null
            val res = it.firstOrNull { m -> isShow(m) } as P2PMessage?
            if (res != null) return res as T

            val remain = resp.hasMore()
            if (!remain) return null

            // The next page starts at the raw IMMessage of this page's last item.
            anchor = it.last().let { it1 -> (it1 as BaseSessionNimMsg?)?.raw }
            i++
        }
    }

    //return<最新可见的聊天消息，最新的不可见聊天消息>
    override fun queryMessage(): KeyValuePair<T?, T?> {
        // Returns the first valid shown message and the first valid hidden one met before it.
        // Example: a page of hidden A, hidden B, shown C yields (C, A). If three pages pass with
        // nothing shown, the result is (null, A), or (null, null) when nothing valid was seen.
        var ref: P2PMessage? = null
        var anchor: IMMessage? = null
        var i = 0
        while (true) {
            if (i >= 3) return (null pairOf ref as T?)
            val resp = getRaw(30, anchor)
            val it = resp.data ?: emptyList()
            var res: P2PMessage? = null
            for (m in it) {
                val msg = factory.toAbsMessage(m)
                val obj: T? =
                    if (clazz.isInstance(msg)) (msg as T).takeIf(::isValid) else null
                if (obj != null) {
                    if (isShow(obj)) {
                        res = obj
                    } else if (ref == null) {
                        ref = obj
                    }
                }
                if (res != null) {
                    break
                }
            }
            if (res != null) return (res as T pairOf ref as T?)
            val remain = resp.hasMore()
            if (!remain || it.isNullOrEmpty()) {
                return (null pairOf ref as T?)
            }
            anchor = it.last()
            i++
        }
    }

    override fun load(refresh: Boolean): PagedResponse<T> {
        return loader.load(refresh)
    }

    override fun loadLocalAndRemote(refresh: Boolean): PagedResponse<T> {
        return loader.loadLocalAndRemote(refresh)
    }

    override fun loadRemote(refresh: Boolean): PagedResponse<T> {
        return loader.loadRemote(refresh)
    }

    override fun onAccountChange(nowLogin: Boolean) {
        // do nothing
    }

    init {
        // A supplied operator is used as is; otherwise one is built from this session's id, type,
        // factory, sender and context.
        operator = op ?: MessageOperator(sessionId, sessionType, factory, sender, context)
        runUI {
            // Looked up once when this block runs, and only for a non-empty id: the result is the
            // session registered under the same type with an empty id, or null if it is missing or
            // not a P2PSession.
            val peerSession =
                if (sessionId != "")
                    context.sessionService.get(sessionType, "") as? P2PSession<*>
                else null
            operator.messageEvents.observeForever { fp ->
                forwardEvent(clazz, this@P2PSession, peerSession, fp)
            }
        }
    }

    private fun forwardEvent(
        clazz: Class<T>,
        session: P2PSession<T>,
        peerSession: P2PSession<*>?,
        fp: ChatMessageItem
    ) {
        // Non-MessageItem events are pushed into the peer session's operator state through
        // setValueSafely; with no peer session they are dropped.
        when (fp) {
            is MessageItem -> {
                if (clazz.isInstance(fp.message)) {
                    val message = fp.message
                    session.onNewMessage(message as T, ModeCode2(3))
                }
            }
            else -> {
                peerSession?.operator?.state?.run {
                    setValueSafely(fp)
                }
            }
        }
    }
}
