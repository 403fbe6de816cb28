/*
 * Applies a new intimacy value to a single chat session in the patch pipeline, writing it both to
 * the session and to its extend business info. It returns a result only when the filler says the
 * raw recent contact matches the extend.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.live.im.contact.v2.actor.merger.Patch
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.P2PMessage
import unnamed.ContactListProcessor
import unnamed.PatchResult
import unnamed.ServiceLocator

class IntimacyPatch(
    private val intimacy: Long,
    private val filler: ContactListProcessor<P2PMessage, ContactExtend, BaseChatSession>
) : Patch<BaseChatSession> {
    override fun patch(current: BaseChatSession): PatchResult<BaseChatSession>? {
        // Other session kinds are left untouched and get null.
        if (current is SingleChatSession) {
            // Both fields are written before the match check, so the session keeps the new value
            // even when null is returned.
            current.extend?.bizExtInfo?.intimacy = intimacy
            current.intimacy = intimacy
            val old = current.raw

            if (filler.matchesRecent(old, current.extend)) {
                return if (old != null) {
                    // Push the updated recent contact back into the session service once the patch is applied
                    PatchResult(0, todo = {
                        ServiceLocator.instance.get(ISessionService::class.java).get(old.sessionType, old.contactId)
                            .property.contactInfo().extend = old
                    })
                } else {
                    null
                }
            }
        }
        return null
    }
}
