/*
 * Routes callbacks from the IM service interface to the chat sessions held by the injected
 * SessionManager. onReceive first passes each NimTransObj to every registered observer, then
 * branches on its requestCode. Message events are turned into typed messages off the main thread
 * with runWorking and delivered on the UI thread with runUI. Each message reaches the session
 * matching its id and also the session registered under an empty id. Send results are checked
 * against the server's callback extension and a configured list of anti-spam rules.
 */
package com.netease.live.im.manager

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.meta.AntiSpam
import com.netease.live.im.meta.CallbackExtension
import com.netease.live.im.meta.CallbackResult
import com.netease.live.im.session.ChatSession
import com.netease.live.im.session.P2PSession
import com.netease.live.im.session.runUI
import com.netease.live.im.session.runWorking
import com.netease.live.im.utils.setValueSafely
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimNotification
import com.netease.play.nim.aidl.NimRevokeMsgNotification
import com.netease.play.nim.aidl.NimTransObj
import unnamed.ChatMessageItem
import unnamed.Logger3
import unnamed.ModeCode2
import unnamed.NimTransListener2
import unnamed.ServiceFacade
import unnamed.SessionManager
import unnamed.TransObjConverter
import java.util.concurrent.CopyOnWriteArrayList

class ImMessageManager(private val factory: SessionManager) : INimCallback.Stub() {
    /**
     * Built on the first call to resolveErrorCode and reused after that. Array entries that are
     * not JSONObjects, or that AntiSpam.fromJsonObject maps to null, are dropped. If the config
     * service is missing, the list is empty.
     */
    private val antiSpamRules = lazy {
        val rules = ServiceFacade.getService(ICustomConfig::class.java)
            ?.getMainAppCustomConfig(JSONArray(), "global#imSenderVisibilityRule")
        rules?.mapNotNull { (it as? JSONObject)?.let { json -> AntiSpam.fromJsonObject(json) } }.orEmpty()
    }
    /**
     * Copy-on-write, so the forEach in onReceive can iterate while observers are being added or
     * removed.
     */
    private val observers = CopyOnWriteArrayList<NimTransListener2>()

    /**
     * Returns 0 for success. A null extension gives 0. If responseCode is 0, the business error
     * code decides, with null meaning 0. A nonzero responseCode is ignored when the extension's
     * antiSpam equals a configured rule. For example, responseCode 416 with a matching antiSpam
     * returns 0, and 416 with no match returns 416.
     */
    private fun resolveErrorCode(ext: CallbackExtension?): Int {
        val code = ext?.responseCode ?: 0
        return if (code == 0) ext?.bizExt?.errorCode ?: 0
        else if (antiSpamRules.value.any { it == ext?.antiSpam }) 0 else code
    }

    /**
     * Only messages that already report success are checked. The status drops to fail when the
     * callback extension carries an unignored error. A CallbackResult is returned only in that
     * case, and null means the message stays successful.
     */
    private fun handleSendResult(message: IMMessage): CallbackResult? {
        if (message.status != MsgStatusEnum.success) return null
        val extensionString = message.callbackExtension
        if (extensionString.isNullOrBlank()) {
            message.status = MsgStatusEnum.success
            return null
        }

        // A parse failure or a missing network service gives a null ext, and resolveErrorCode
        // treats that as success.
        val ext = runCatching {
            ServiceFacade.getService(INetworkService::class.java).moshi.adapter(CallbackExtension::class.java)
                .fromJson(message.callbackExtension)
        }.getOrNull()

        if (resolveErrorCode(ext) == 0) {
            message.status = MsgStatusEnum.success

            return null
        } else {
            // The business error code wins over responseCode, and its message wins over the
            // anti-spam message. The fallbacks are 0 and an empty string.
            val code = ext?.bizExt?.errorCode ?: ext?.responseCode ?: 0
            val msg = ext?.bizExt?.errorMsg ?: ext?.antiSpam?.msg ?: ""

            Logger3.e("handleSendResult", "send msg error ${code} ${message.callbackExtension}")

            message.status = MsgStatusEnum.fail
            return CallbackResult(code, msg, message.callbackExtension)
        }
    }

    /**
     * The revoke is applied to the session for the message's id and to the empty-id session. Both
     * lookups run on the UI thread, and only P2PSession instances react.
     */
    override fun onRevokeMsgNotification(notification: NimRevokeMsgNotification?) {
        notification?.let {
            val revoke = notification.toRevokeNotification() ?: return
            val revokeMessage = revoke.message ?: return
            val sessionId = revokeMessage.sessionId
            val sessionType = revokeMessage.sessionType
            runUI {
                (factory.getSession(sessionType, sessionId))?.let {
                    if (it is P2PSession<*>) {
                        it.operator.onRevokeNotification(revoke)
                    }
                }
                (factory.getSession(sessionType, ""))?.let {
                    if (it is P2PSession<*>) {
                        it.operator.onRevokeNotification(revoke)
                    }
                }
            }
        }
    }

    /**
     * The contains check keeps a listener from being registered twice and so notified twice.
     */
    fun addObserver(ob: NimTransListener2) {
        if(!observers.contains(ob)) {
            observers.add(ob)
        }
    }

    fun removeObserver(ob: NimTransListener2) {
        observers.remove(ob)
    }

    override fun onReceive(transObj: NimTransObj?) {
        // Observers see every non-null object, even ones with a request code that no branch below
        // handles.
        if (transObj == null) return
        observers.forEach { it.onTransReceived(transObj) }
        when (transObj.requestCode) {
            // send event of a chat room
            1 -> {
                val sessionId = transObj.sessionId
                // A missing session id drops the event entirely, including the empty-id session.
                if (sessionId.isNullOrEmpty()) return
                runUI {
                    val session = factory.getSession(SessionTypeEnum.ChatRoom, sessionId) as? ChatSession
                    session?.onSendEvent(transObj)

                    val chattingSession =
                        factory.getSession(SessionTypeEnum.ChatRoom, "") as? ChatSession
                    chattingSession?.onSendEvent(transObj)
                }
            }
            // enter event of a chat room
            2 -> {
                val sessionId = transObj.sessionId
                if (sessionId.isNullOrEmpty()) return
                runUI {
                    val session = factory.getSession(SessionTypeEnum.ChatRoom, sessionId) as? ChatSession
                    session?.onEnterEvent(transObj)

                    val chattingSession =
                        factory.getSession(SessionTypeEnum.ChatRoom, "") as? ChatSession
                    chattingSession?.onEnterEvent(transObj)
                }
            }
            // incoming chat room messages
            3 -> {
                val messages = transObj.chatRoomMessages ?: return
                if (messages.isEmpty()) return
                // Conversion through create runs off the UI thread. Each converted message is then
                // posted to the UI thread separately, in list order.
                runWorking {
                    for (it in messages) {
                        val sessionId = it.sessionId
                        val session =
                            factory.getSession(SessionTypeEnum.ChatRoom, sessionId)
                        // Messages whose session is not found, or that create turns into null, are
                        // skipped.
                        session?.create(it)?.let { message ->
                            runUI {
                                // The typed onNewMessage is called only when isInstance accepts
                                // the message. The raw listeners below receive it either way.
                                if(session.isInstance(message)) {
                                    session.onNewMessage(message, ModeCode2(2))

                                    val chattingSession =
                                        factory.getSession(SessionTypeEnum.ChatRoom, "")
                                    // The empty-id session gets the same message with an extra
                                    // false flag, unlike the matching session.
                                    chattingSession?.onNewMessage(message, ModeCode2(2), false)
                                }

                                session.raw.onNewMessage(message, ModeCode2(2))

                                val rawSession =
                                    factory.getSession(SessionTypeEnum.ChatRoom, "")?.raw
                                rawSession?.onNewMessage(message, ModeCode2(2), false)
                            }
                        }
                    }
                }
            }
            // incoming messages of other session types
            4 -> {
                val records = transObj.messages
                if (records == null || records.isEmpty()) return
                runWorking {
                    for (it in records) {
                        // Unlike case 3, the session type comes from each record, so one batch can
                        // reach sessions of different types.
                        val sessionType = it.sessionType
                        val session = factory
                            .getSession(sessionType, it.sessionId)
                        session?.create(it)?.let { message ->
                            runUI {
                                if(session.isInstance(message)) {
                                    session.onNewMessage(message, ModeCode2(2))

                                    val chattingSession = factory.getSession(sessionType, "")
                                    chattingSession?.onNewMessage(message, ModeCode2(2), false)
                                }

                                session.raw.onNewMessage(message, ModeCode2(2))
                                factory.getSession(sessionType, "")?.raw?.onNewMessage(message, ModeCode2(2), false)
                            }
                        }
                    }
                }
            }
            // result of a sent message
            12 -> {
                // Unlike the other cases, this branch runs on the calling thread. That is why the
                // result goes out with postValue rather than being set directly.
                val message = TransObjConverter.toIMMessage(transObj) ?: return
                val sessionType = message.sessionType
                val session = factory.getSession(sessionType, message.sessionId)
                if (session is P2PSession<*>) {
                    // Must run before updateMessage, because it may change the message status from
                    // success to fail. Sessions that are not P2PSession skip the check entirely.
                    val errMsg = handleSendResult(message)
                    session.operator.updateMessage(message)
                    // The item is marked as a status update and carries the error result, or null
                    // if the send succeeded.
                    session.operator.messageLiveData().postValue(ChatMessageItem.FACTORY.createWithStatus(message, updateStatus = true, callbackError = errMsg))
                }
            }
            // attachment upload progress
            15 -> {
                // Only the first progress entry is used, and an empty list does nothing.
                transObj.attachmentProgress?.firstOrNull()?.let { item ->
                    factory.forEachSession(SessionTypeEnum.P2P) {
                        // Only active sessions get the progress item. Both P2P and Team sessions
                        // are checked, and setValueSafely is called without switching threads
                        // first.
                        if (it is P2PSession<*> && it.operator.isActive()) {
                            it.operator.messageLiveData().setValueSafely(ChatMessageItem.FACTORY.createProgress(item))
                        }
                    }

                    factory.forEachSession(SessionTypeEnum.Team) {
                        if (it is P2PSession<*> && it.operator.isActive()) {
                            it.operator.messageLiveData().setValueSafely(ChatMessageItem.FACTORY.createProgress(item))
                        }
                    }
                }
            }
            // per-session time updates for P2P sessions
            17 -> {
                val records = transObj.items
                if (records == null || records.isEmpty()) return
                runUI {
                    // The items list is read again inside runUI. Each item updates its P2P session
                    // with that session's id and time.
                    transObj.items?.forEach {
                        val wrapper = factory.getSession(SessionTypeEnum.P2P, it.sessionId)
                        if (wrapper is P2PSession) {
                            wrapper.operator.messageLiveData()
                                .setValueSafely(
                                    ChatMessageItem.FACTORY.createSession(
                                        it.sessionId,
                                        it.time
                                    )
                                )
                        }
                    }
                }
            }
        }
    }

    override fun onNotification(notification: NimNotification?) {
        // Every custom notification goes to the single System session under the empty id. If that
        // session is absent, the notification is dropped.
        val message = notification?.toCustomNotification() ?: return
        val session = factory.getSession(SessionTypeEnum.System, "") ?: return
        runWorking {
            session.create(message)?.let { msg ->
                runUI {
                    // As with chat messages, the typed listener needs isInstance to pass, while
                    // the raw listener always receives the message.
                    if (session.isInstance(msg)) {
                        session.onNewMessage(msg, ModeCode2(2))
                    }

                    session.raw.onNewMessage(msg, ModeCode2(2))
                }
            }
        }
    }
}
