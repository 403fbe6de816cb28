/*
 * Turns one batch of chat-room messages into parsed messages and delivers them on the main thread.
 * Each raw message goes through IMImpl.parseIM. Every result that is valid and passes
 * fromCurrentAppAccount is sent in its own main-thread coroutine, first to the room listener
 * registered under the message's session id and then to every global listener. A null batch does
 * nothing.
 */
package com.netease.cloudmusic.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import kotlinx.coroutines.launch
import unnamed.Logger3
import unnamed.NimMessageListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

internal class ChatRoomBatchTask(
    private val impl: IMImpl,
    private val messages:List<ChatRoomMessage>?
): ()->Unit {

    override fun invoke() {
        messages?.forEach { imMsg ->
            if (IMImpl.DEBUG) Logger3.log("IMImpl", "roomMsg: " + imMsg + ", sid=" + imMsg.getSessionId())
            // A null parse result skips only this raw message; the rest of the batch still runs.
            val type: List<AbsMessage> = impl.parseIM(imMsg) ?: return@forEach
            type.forEach { msg ->
                if (msg.isValid() && msg.fromCurrentAppAccount(imMsg)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The lookup happens inside the coroutine, so a listener removed before
                        // the coroutine runs no longer receives the message.
                        val ob: NimMessageListener? = impl.roomMessageObserver.get(imMsg.getSessionId())
                        impl.logLTTextMsg("IMImpl: ob is null = ${ob == null}, chatRoomId = ${imMsg.getSessionId()}, type = ${msg.type}")
                        if (ob != null) {
                            if (msg.needNotice()) impl.notifyMessage(msg)
                            if (msg.hasContent()) ob.onEvent(msg)
                        }
                        // Global listeners get the message even when no room listener is
                        // registered for the session.
                        impl.globalListeners.forEach { listener ->
                            listener.onEvent(msg)
                        }
                    }
                }
            }
        }
    }
}
