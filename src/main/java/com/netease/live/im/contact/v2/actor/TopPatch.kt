package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.merger.Patch
import com.netease.live.im.manager.ISessionService
import unnamed.ContactListProcessor
import unnamed.PatchResult

/**
 * Sets whether a session is pinned, and since when; the pinning is also written into the
 * session's recent contact. An unchanged pinning gives a result that changes nothing (effect 2).
 */
internal class TopPatch<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val sessionService: ISessionService,
    private val basic: BasicInfo,
    private val filler: ContactListProcessor<M, E, C>
) : Patch<C> {
    override fun patch(current: C): PatchResult<C>? {
        if (current.basic.top == basic.top && current.basic.topTime == basic.topTime) {
            return PatchResult(effect = 2, id = current.uniqueId)
        }
        current.basic.top = basic.top
        current.basic.topTime = basic.topTime
        val raw = current.raw
        val changed = filler.isContactValid(current)
        return PatchResult(
            effect = 1,
            id = current.uniqueId,
            todo = if (changed && raw != null) Runnable {
                sessionService.get(current.type, current.sessionId).property.storage().save(raw)
            } else null
        )
    }
}
