/*
 * Converts a single-chat session into an IntimacyMeta. It reads profile and business fields from
 * the session's extend data and fills defaults where they are missing.
 */
package unnamed

import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.bae.message.impl.session2.meta.PrivacyRoomInfo
import com.netease.bae.message.impl.session2.meta.SingleChatSession

object IntimacyMetaMapper : SingleChatConverter<IntimacyMeta> {
    override fun convert(input: SingleChatSession): IntimacyMeta {
        // The virtual avatar is used only when targetUncover is exactly false; true, or a null
        // anywhere in the chain, falls back to the user's avatarImgUrl.
        val avatarUrl = if (input.extend?.bizExtInfo?.promMatch?.targetUncover == false) {
            input.extend?.bizExtInfo?.promMatch?.virtualAvatarUrl
        } else {
            input.extend?.userInfo?.avatarImgUrl
        }
        // Missing strings become empty and missing flags become false, while vipInfo and promMatch
        // can stay null.
        return IntimacyMeta(
                sessionId = input.sessionId,
                nickName = input.extend?.userInfo?.nickname ?: "",
                avatarImageUrl = avatarUrl ?: "",
                intimacy = input.intimacy,
                online = input.extend?.bizExtInfo?.online ?: false,
                vipInfo = input.extend?.bizExtInfo?.vipInfo,
                userId = input.extend?.userInfo?.userId ?: "",
                promMatch = input.extend?.bizExtInfo?.promMatch,
                privacyRoomInfo = PrivacyRoomInfo(input.extend?.bizExtInfo?.secretRoomNo ?: "", input.extend?.bizExtInfo?.secretOnPos ?: false, input.extend?.bizExtInfo?.cpRoomUnlock ?: false)
        ).apply {
            // Recalled messages set type to 1; otherwise type keeps IntimacyMeta's own default.
            if (input.bizInfo.isRecall) {
                type = 1
            }
        }
    }
}
