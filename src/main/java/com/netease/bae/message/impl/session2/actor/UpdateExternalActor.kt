/*
 * Handles UpdateExternalCommand by checking the external message of the matching P2P session and
 * deciding how far to refresh. onReceive builds the P2P unique id from the command's accId and
 * runs ExternalSessionMatcher on that session through host.findSession. It then either forwards
 * the original pack or swaps its command for an AddSessionCommand for the same accId. Any other
 * command returns at once without being passed on.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.createExternalMessage
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.ExternalInfo
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.AddSessionCommand
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.UpdateExternalCommand
import unnamed.withCommand

class UpdateExternalActor constructor(
    private val host: ISessionHost,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {


    override suspend fun onReceive(data: CommandPack) {
        val command = data.command as? UpdateExternalCommand ?: return
        val sessionKey = SessionUtils.buildUniqueId(command.info.accId, SessionTypeEnum.P2P)
        // A null result is treated as 0, so it falls to the else branch below and becomes an
        // AddSessionCommand.
        val result = host.findSession(sessionKey, ExternalSessionMatcher(command.info)) ?: 0
        val pack = when {
            //不管
            result < 0 -> {
                log("update <0 and do nothing")
                next(data)
                return
            }
            //刷新列表
            result == 1 -> {
                log("update ==1 and do refresh")
                next(data)
                return
            }
            //强刷
            else -> {
                log("update $result and do do AddSessionCommand")
                // This is the only case that rewrites the pack. It covers every result other than
                // a negative value or 1, including the 0 from a null lookup.
                withCommand(data, AddSessionCommand(command.info.accId))
            }
        }
        next(pack)
    }

    /**
     * Returns only -1 or 1, so a 0 in onReceive can only come from its null default.
     */
    private class ExternalSessionMatcher(private val info: ExternalInfo): (SingleChatSession) -> Int {
        //0-强刷session，1-刷新列表，-1不刷新
        override fun invoke(session: SingleChatSession): Int {
            // The candidate message is built before any check. If createExternalMessage gives
            // null, its time counts as 0.
            val message = createExternalMessage(info.accId, info.meta, info.priority)
            val occur = session.getExternalMsgTime()
            val external = message?.time ?: 0L
            //之前为空，而后台下发空消息，不更新
            if (occur == 0L && info.meta.content.isEmpty()) return -1
            // Worked case: a stored time of 500 with a new time of 400 gives -1 and leaves the
            // session untouched. Stored 400 with new 500 and non-empty content stores the new
            // message and returns 1. Equal times do not count as older.
            return when {
                //时间没更
                occur > external ->-1
                //空消息
                info.meta.content.isEmpty() -> {
                    session.externalMsg = null
                    1
                }
                else -> {
                    session.externalMsg = message
                    1
                }
            }
        }
    }
}
