/*
 * Turns received game PK invite tips into pair events. Invite and add-session commands supply a
 * session key and a message, and that message must be a received CommonTipsMessage. The session is
 * fetched through modifySession with an identity block and must have an updated, non-null extend.
 * A tip whose attachment showType is gamePkInvite then yields a jumpUrl and avatar pair, which is
 * broadcast or posted on the pair observer.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.live.im.message.P2PMessage
import unnamed.AddSessionCommand
import unnamed.ProcessNameResolver
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.InviteCommand
import unnamed.ObserverHub
import unnamed.ServiceLocator

class PKHelperActor(private val host: ISessionHost, scope: CoroutineContextHolder, vararg actors: SessionActor) : SessionActor(scope, *actors) {

    override suspend fun onReceive(data: CommandPack) {

        // An AddSessionCommand whose message is not a P2PMessage gives a null second value, which
        // the takeIf check then rejects.
        val sessionKeyAndMsg = when (val command = data.command) {
            is InviteCommand -> command.id to command.message
            is AddSessionCommand -> command.sessionKey to (command.message as? P2PMessage)
            else -> null
        }?: return
        val p2pMessage = sessionKeyAndMsg.second.takeIf {
            it is CommonTipsMessage && it.isReceivedMsg()
        } ?: return
        val session = host.modifySession(sessionKeyAndMsg.first) {
            it
        } as? BaseChatSession ?: return

        // Goes on only when isExtendUpdated is true and extend is set.
        if (!session.isExtendUpdated() || session.extend == null) {
            return
        }

        // A received "gamePkInvite" tip becomes a (jumpUrl, avatar) event
        val event = if (p2pMessage is CommonTipsMessage && p2pMessage.isReceivedMsg()) {
            p2pMessage.attachment?.run {
                if (showType == "gamePkInvite") {
                    // A missing avatar URL becomes an empty string, so the pair is still sent.
                    jumpUrl to (session.extend?.userInfo?.avatarImgUrl?:"")
                } else {
                    null
                }
            }
        } else {
            null
        }

        event?.let {
            // The main process broadcasts; any other process posts instead.
            if (ProcessNameResolver.isMainProcess()) {
                ServiceLocator.instance.get(IEventCenter::class.java).of(ObserverHub::class.java).getPairObserver().broadcast(it)
            } else {
                ServiceLocator.instance.get(IEventCenter::class.java).of(ObserverHub::class.java).getPairObserver().post(it)
            }
        }
    }

}
