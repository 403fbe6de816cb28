/*
 * Turns one TeamInfo patch into a PatchResult for the contact merger. It reuses the current
 * contact or has the factory create a Team session, then stores the patch on it. A changed
 * extension is saved later through the returned Runnable.
 */
package com.netease.bae.message.impl.team.actor

import com.netease.bae.message.impl.team.actor.vm.TeamInfo
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.merger.Insert
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ChatSessionFactory
import unnamed.PatchResult
import unnamed.TeamChatSession
import unnamed.TeamExtensionUpdater

/**
 * 组队
 */
internal class TeamInserter<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val sessionService: ISessionService,
    private val factory: ChatSessionFactory<M, E, C>,
    private val patchItem: TeamInfo,
    private val filler: TeamExtensionUpdater
) : Insert<C> {

    override fun insert(current: C?): PatchResult<C>? {
        val session = current ?: factory.createSession(patchItem.teamId, SessionTypeEnum.Team)
        var db: Runnable? = null
        return if (session is TeamChatSession) {
            session.teamInfo = patchItem
            val oldRaw = session.raw
            // Short-circuit order matters: updateExtension always runs, but the save task is made
            // only when a raw record existed beforehand.
            if (filler.updateExtension(session.raw, patchItem) && oldRaw != null) {
                // persist the updated recent contact later
                db = Runnable {
                    sessionService.get(oldRaw.sessionType, oldRaw.contactId).property.storage().save(oldRaw)
                }
            }
            PatchResult(0, patchItem.uniqueId, session, db)
        } else {
            // Any session that is not a TeamChatSession gives no patch at all.
            null
        }
    }

}
