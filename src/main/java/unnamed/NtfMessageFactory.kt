/*
 * Turns a numeric notification type id into a new, empty message of the matching class, or null
 * for any id not listed. Most ids map to a no-argument constructor. MatchSuccessMessage and
 * FaceVerifyMsg receive the id as an argument.
 */
package unnamed

import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.impl.detail.cottage.CpCottageShowedNoticeMessage
import com.netease.bae.message.impl.mask.MaskUserMatchMessage
import com.netease.bae.message.impl.message.OpenGroupMessage
import com.netease.bae.message.impl.message.p2p.FaceVerifyMsg
import com.netease.bae.message.impl.message.p2p.HangUpMessage
import com.netease.bae.message.impl.message.p2p.IntimacyMsg
import com.netease.bae.message.impl.message.p2p.MaleFreeVChatChangeMessage
import com.netease.bae.message.impl.message.p2p.RealManDialogMsg
import com.netease.bae.message.impl.message.p2p.RecmMatchPushMessage
import com.netease.bae.message.impl.message.p2p.TeamIdentityModifyMessage
import com.netease.bae.message.impl.message.p2p.UncoverMessage
import com.netease.bae.message.impl.message.p2p.UncoverUnlockMessage
import com.netease.bae.message.impl.message.p2p.UserLevelUpMsg
import com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage
import com.netease.cloudmusic.im.AbsMessage

class NtfMessageFactory : MessageFactory3 {
    // Maps a notification type id to its message
    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? = when (type) {
        5001 -> HangUpMessage()
        4209 -> CpCottageShowedNoticeMessage()
        5101 -> UncoverMessage()
        5102 -> UncoverUnlockMessage()
        5130 -> MaskUserMatchMessage()

        // The id is written out as the literal 5007, which matches this branch's own id.
        5007 -> MatchSuccessMessage(5007)

        5107 -> RecmMatchPushMessage()

        // Four ids share one class, and the actual id is passed in; for example, 5016 builds
        // FaceVerifyMsg(5016).
        5015,
        5016,
        5017,
        5022 -> FaceVerifyMsg(type)

        5020 -> VChatUseLeadMessage()

        3014 -> UserLevelUpMsg()
        3020 -> RealManDialogMsg()
        4301 -> IntimacyMsg()
        6099 -> TeamIdentityModifyMessage()
        5019 -> MaleFreeVChatChangeMessage()
        // A when takes the first matching branch, so an id listed twice would only reach the
        // earlier branch. Any id missing here produces null.
        100866 -> OpenGroupMessage()
        else -> null
    }
}
