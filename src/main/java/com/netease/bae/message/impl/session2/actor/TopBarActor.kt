/*
 * Turns add-message and add-session commands into a received-session event. onReceive takes the
 * session key and any P2P message from the command, then fetches that session through the host. It
 * posts a ReceivedSessionViewMeta to the event center's session observer only when the message was
 * received rather than sent.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.eventcenter.IEventObserver
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.utils.SessionUtils
import unnamed.AddMessageCommand
import unnamed.AddSessionCommand
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.ServiceLocator
import unnamed.SessionEventSource

/**
 * Reacts only to AddMessageCommand and AddSessionCommand; for a received session that has a message,
 * it posts a ReceivedSessionViewMeta event.
 */
class TopBarActor constructor(
    private val host: ISessionHost,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    /**
     * Looked up once when the actor is built, so every post below goes to this same observer.
     */
    private val event: IEventObserver<ReceivedSessionViewMeta> = ServiceLocator.instance.getService(IEventCenter::class.java)
        .of(SessionEventSource::class.java).sessionObserver

    override suspend fun onReceive(data: CommandPack) {
        val command = data.command
        // Builds a (session key, message) pair. The message half is null when the command's
        // message is not a P2PMessage, and any other command type ends the call here.
        val pair = when(command) {
            is AddMessageCommand -> SessionUtils.uniqueIdOfMessage(command.message) to command.message as? P2PMessage
            is AddSessionCommand -> command.sessionKey to command.message as? P2PMessage
            else -> null
        } ?: return
        // The identity selector returns the session unchanged, so this call only fetches the
        // session by key. A null result stops the call before any event is posted.
        val session = host.modifySession(pair.first, IdentitySessionSelector) ?: return
        val message = pair.second
        if (message != null && message.isReceivedMsg()) {
            event.post(ReceivedSessionViewMeta(session, message))
        }
    }

    /**
     * Returns its argument unchanged. Being an object, one instance serves every call.
     */
    private object IdentitySessionSelector: (BaseChatSession) -> BaseChatSession {
        override fun invoke(session: BaseChatSession): BaseChatSession = session
    }
}
