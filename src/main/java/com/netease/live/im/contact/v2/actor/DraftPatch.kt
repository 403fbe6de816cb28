/*
 * Replaces a contact's draft message and reports an effect only when the draft time is unchanged.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.merger.Patch
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.utils.SessionUtils
import unnamed.PatchResult

/**
 * 应用草稿补丁.
 */
internal class DraftPatch<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val patchItem: M?
) : Patch<C> {
    override fun patch(current: C): PatchResult<C>? {
        val previous = current.draftMsg?.time
        // The draft is replaced even when null is returned, e.g. old time 5 and new time 7 updates
        // draftMsg but yields no result.
        current.draftMsg = patchItem
        // 草稿消息时间与之前相同时才返回结果
        if (previous == patchItem?.time) {
            return PatchResult(
                id = patchItem?.let { SessionUtils.uniqueIdOfNimMsg(it) }.orEmpty(),
                effect = 1
            )
        }
        return null
    }
}
