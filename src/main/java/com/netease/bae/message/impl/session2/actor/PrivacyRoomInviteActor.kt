/*
 * Routes received privacy room invite messages. After taking a session key and message from invite
 * or add-session commands, it keeps only received PrivacyRoomInviteMessage instances. It then
 * builds a PrivacyProfileInPush from the live room number, a user info and the attachment type.
 * When the top activity is a party activity, the push object goes to the event center's privacy
 * observer; otherwise it is scheduled on the push dispatcher from the UI thread.
 */
package com.netease.bae.message.impl.session2.actor

import biz.PrivacyProfileInPush
import com.netease.appcommon.topactivity.ITopActivityManager
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.runUI
import unnamed.AddSessionCommand
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.InviteCommand
import unnamed.ObserverHub
import unnamed.PushDispatcher
import unnamed.ServiceLocator

class PrivacyRoomInviteActor(private val host: ISessionHost, scope: CoroutineContextHolder, vararg actors: SessionActor) : SessionActor(scope, *actors) {

    override suspend fun onReceive(data: CommandPack) {

        val sessionKeyAndMsg = when (val command = data.command) {
            is InviteCommand -> command.id to command.message
            is AddSessionCommand -> command.sessionKey to (command.message as? P2PMessage)
            else -> null
        }?: return
        // A null message, such as one from an AddSessionCommand carrying a non-P2P message, ends
        // processing here.
        val p2pMessage = sessionKeyAndMsg.second?.takeIf {
            it.isReceivedMsg()
        } ?: return
        if (p2pMessage !is PrivacyRoomInviteMessage) {
            return
        }
        val isPartyActivity = ServiceLocator.instance.get(ITopActivityManager::class.java).isPartyActivity()
        // A missing attachment leaves the type empty rather than skipping the push.
        val type = p2pMessage.attachment?.type ?: ""
        // Inside a party room the invite goes through the event center, otherwise it is pushed on the UI thread
        if (isPartyActivity) {
            val b = PrivacyProfileInPush(
                p2pMessage.getLiveRoomNo(),
                p2pMessage.getMine(),
                type
            )

            // Only the main process broadcasts; other processes post the same object.
            if (ApplicationWrapper.getInstance().isMainProcess()) {
                ServiceLocator.instance.get(IEventCenter::class.java).of(ObserverHub::class.java).getPrivacyObserver().broadcast(
                    b
                )
            } else {
                ServiceLocator.instance.get(IEventCenter::class.java).of(ObserverHub::class.java).getPrivacyObserver().post(
                    b
                )
            }
        } else {
            val info = if (p2pMessage.isReceivedMsg()) {
                p2pMessage.getMine()
            } else {
                p2pMessage.getTarget()
            }
            val b = PrivacyProfileInPush(
                p2pMessage.getLiveRoomNo(),
                info,
                type
            )
            // Nothing is scheduled when the chosen user info is null.
            info?.run {
                // The push is scheduled inside runUI. No branch calls next(), so the command
                // stops at this actor.
                runUI {
                    // The dispatcher is fetched untyped, so the cast to a PushDispatcher of
                    // PrivacyProfileInPush is unchecked and depends on the registered instance
                    // accepting that type.
                    @Suppress("UNCHECKED_CAST")
                    (ServiceLocator.instance.get(PushDispatcher::class.java) as PushDispatcher<PrivacyProfileInPush>).schedule(
                        b
                    )
                }
            }
        }
    }
}
