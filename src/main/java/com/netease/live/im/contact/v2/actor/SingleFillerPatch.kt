package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.merger.Patch
import com.netease.live.im.manager.ISessionService
import com.netease.cloudmusic.im.AbsMessage
import unnamed.ContactListProcessor
import unnamed.PatchResult

/**
 * Sets the user data fetched for a P2P session and writes it into the session's recent contact,
 * which is saved afterwards when it changed.
 */
internal class SingleFillerPatch<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val sessionService: ISessionService,
    private val info: E,
    private val filler: ContactListProcessor<M, E, C>
) : Patch<C> {
    override fun patch(current: C): PatchResult<C>? {
        current.extend = info
        val raw = current.raw
        val changed = filler.matchesRecent(raw, info)
        return PatchResult(
            effect = 1,
            id = current.uniqueId,
            todo = if (changed && raw != null) Runnable {
                sessionService.get(current.type, current.sessionId).property.storage().save(raw)
            } else null
        )
    }
}
