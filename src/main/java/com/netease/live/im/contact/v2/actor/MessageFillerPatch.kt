/*
 * Applies a session's last and dummy messages to a contact, and when the filler marks the contact
 * for removal returns a zero-effect result whose deferred action stores the raw recent contact
 * into the session's state.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.merger.Patch
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.ContactListProcessor
import unnamed.PatchResult
import unnamed.SessionMessagePair
import unnamed.TimestampProvider

/**
 * 应用当前消息过滤补丁.
 */
internal class MessageFillerPatch<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val time: Long,
    private val sessionService: ISessionService,
    private val patchItem: SessionMessagePair,
    private val filler: ContactListProcessor<M, E, C>
) : Patch<C>, TimestampProvider {
    /**
     * Exposes the construction time as this patch's TimestampProvider value.
     */
    override fun getTime(): Long = time

    override fun patch(current: C): PatchResult<C>? {
        // Safe casts leave lastMsg or dummyMsg null when the pair holds a different message type.
        current.lastMsg = patchItem.last as? M
        current.dummyMsg = patchItem.dummy as? M
        val recentContact = current.raw
        if (filler.shouldRemove(current) && recentContact != null) {
            return PatchResult(
                effect = 0,
                todo = {
                    val sessionState = sessionService.get(current.type, current.sessionId).property.sessionState
                    sessionState.setRecentContact(recentContact)
                }
            )
        }
        return null
    }
}
