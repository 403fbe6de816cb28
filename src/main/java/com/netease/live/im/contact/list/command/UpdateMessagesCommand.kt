/*
 * Pushes status changes of delivered messages into the contact list. compute applies
 * UpdateStatusAction to the session keyed by each message's sessionId, and onResult refreshes
 * those sessions when an update happened.
 */
package com.netease.live.im.contact.list.command

import com.netease.live.im.command.AbstractCommand
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.TaskExecutor
import unnamed.TrackableMessage
import unnamed.onRefresh

class UpdateMessagesCommand<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(executor: TaskExecutor,
                                                                                          private val contactList: IContactList<M, E, C>,
                                                                                          private val messages: List<IMMessage>) : AbstractCommand<Boolean>(executor) {
    override fun compute(): Boolean {
        messages.forEach {
            val lookupId = it.sessionId
            val isTarget = contactList.modifySession(lookupId, UpdateStatusAction<M, E, C>(it))
            // 如果发现目标，就没必要继续查找
            if (isTarget == true) {
                // Stops at the first session that changed, so later messages in the list are not
                // applied, though onResult refreshes every message's session id.
                return true
            }
        }
        return false
    }

    override fun onResult(ret: Boolean?) {
        if (ret == true) {
            val accountList = messages.map { it.sessionId }
            contactList.onRefresh(accountList)
        }
    }

    /**
     * Used as the edit passed to modifySession. It returns true only when this message is the
     * session's last message, that message is a TrackableMessage and its status or attachment
     * status differs.
     */
    class UpdateStatusAction<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(private val message: IMMessage) : ((C) -> Boolean) {

        override operator fun invoke(session: C): Boolean {
            // 排除空消息，或排除掉其它吐出来的消息
            if (session.lastMsg?.uuid != message.uuid.replace("-", ""))
                return false

            val oldStatus = session.lastMsg?.raw?.status
            val newStatus = message.status
            val oldAttach = session.lastMsg?.raw?.attachStatus
            val newAttach = message.attachStatus

            // A last message that is not a TrackableMessage is left untouched even when its status
            // changed.
            if ((oldStatus != newStatus || oldAttach != newAttach) && session.lastMsg is TrackableMessage) {
                val target = session.lastMsg
                target?.raw?.status = newStatus
                target?.raw?.attachStatus = newAttach
                // Update Message Status
                session.lastMsg = target
                return true
            }
            return false
        }
    }
}
