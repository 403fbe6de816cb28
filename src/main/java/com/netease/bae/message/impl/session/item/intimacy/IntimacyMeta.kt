/*
 * Holds the data for one intimacy list entry, built directly or from a SingleChatSession. It
 * supplies the key and the diff checks the list uses to match rows and compare their contents.
 */
package com.netease.bae.message.impl.session.item.intimacy

import com.netease.bae.message.impl.session2.meta.PrivacyRoomInfo
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.bae.user.i.meta.PromMatch
import com.netease.bae.user.i.meta.VipInfo
import com.netease.cloudmusic.common.framework.AbsModel
import unnamed.ChatResult

data class IntimacyMeta(
    val sessionId: String,
    val nickName: String,
    val avatarImageUrl: String,
    /**亲密度*/
    val intimacy: Long,
    val online: Boolean,
    val vipInfo: VipInfo?,
    val userId: String,
    val promMatch: PromMatch? = null,
    val privacyRoomInfo: PrivacyRoomInfo? = null,
) : AbsModel(), ChatResult {

    /**
     * Missing extend, userInfo or bizExtInfo fields fall back to empty strings and false, and a
     * PrivacyRoomInfo is always created, so this path never yields a null privacyRoomInfo.
     */
    constructor(data: SingleChatSession) : this(
        data.sessionId,
        data.extend?.userInfo?.nickname ?: "",
        data.extend?.userInfo?.avatarImgUrl ?: "",
        data.intimacy,
        data.extend?.bizExtInfo?.online ?: false,
        data.extend?.bizExtInfo?.vipInfo,
        data.userId,
        data.extend?.bizExtInfo?.promMatch,
        PrivacyRoomInfo(
            data.extend?.bizExtInfo?.secretRoomNo ?: "",
            data.extend?.bizExtInfo?.secretOnPos ?: false,
            data.extend?.bizExtInfo?.cpRoomUnlock ?: false
        )
    )

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy; it
     * starts as Type_Normal, and any other value must be assigned after construction.
     */
    var type = Type_Normal

    // Items are keyed by their intimacy value
    override fun getKey(): String = intimacy.toString()

    override fun areContentsTheSame(compareTo: Any): Boolean {
        if (compareTo is IntimacyMeta) {
            // Data class equality compares only the constructor properties, so a change in type
            // alone does not count as a content change.
            return this == compareTo
        }
        return super.areContentsTheSame(compareTo)
    }

    override fun areItemsTheSame(o: Any): Boolean {
        if (o is IntimacyMeta) {
            // Row identity rests on sessionId rather than on the intimacy-based key, so two
            // sessions with the same intimacy are still told apart here.
            return sessionId == o.sessionId
        }
        return super.areItemsTheSame(o)
    }

    companion object {
        const val Type_Recall = 1
        const val Type_Normal = 2
    }
}
