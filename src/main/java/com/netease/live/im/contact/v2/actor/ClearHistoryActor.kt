/*
 * Clears a conversation's history on ClearHistoryCommand. It empties the contact's last and draft
 * messages, flags the session's property as history-cleared, and forwards the pack.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.CoroutineContextHolder
import unnamed.ClearHistoryCommand
import unnamed.CommandPack

class ClearHistoryActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    override suspend fun onReceive(data: CommandPack) {
        val command = data.command as? ClearHistoryCommand ?: return
        // The identity lambda leaves the entry unchanged. A null result means no such contact, so
        // nothing is cleared and the pack stops here.
        host.modifySession(command.conversationId) {
            it
        }?.let { info ->
            info.lastMsg = null
            info.draftMsg = null
            host.sessionService[command.conversationId].property.setHistoryCleared(true)
            next(data)
        }
    }
}
