/*
 * Reacts to intimacy-change commands for one-to-one chats. It finds the single chat whose user
 * matches the message target. When that chat's stored intimacy differs, it turns the pack into a
 * patch pack holding an IntimacyPatch keyed by the session's unique id and passes it on with next.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.live.im.contact.v2.actor.SessionActor
import unnamed.ModifyIntimacyCommand
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.toPatchPack
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.live.im.message.P2PMessage

class IntimacyActor (private val host: ISessionHost, scope: CoroutineContextHolder, vararg actors: SessionActor) : SessionActor(scope, *actors) {

    private val filler = host.config.filler


    override suspend fun onReceive(data: CommandPack) {
        val command = data.command
        // Other commands get no next call here.
        if (command is ModifyIntimacyCommand) {
            val targetP2P = command.message
            val current = host.querySession {
                sessions ->
                sessions.values.asSequence().filterIsInstance(SingleChatSession::class.java).firstOrNull {
                    it.userId == targetP2P.targetUserId
                }
            }
            // A missing value counts as 0, so a stored 5 with a null update yields a patch to 0,
            // while an update of 5 against a stored 5 sends nothing.
            val newIntimacy = targetP2P.newIntimacy ?: 0L
            // Only forward a patch when the stored intimacy actually changes
            if (current != null && current.intimacy != newIntimacy) {
                val pack = data.toPatchPack<P2PMessage, ContactExtend, BaseChatSession>()
                pack.patches[current.uniqueId] = IntimacyPatch(newIntimacy, filler)
                next(pack)
            }
        }
    }
}
