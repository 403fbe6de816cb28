/*
 * Turns an IM message type number into a new message object of the matching class. Each call
 * builds a fresh instance through a no-argument constructor. A type with no branch gives null,
 * which the caller must handle.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.message.AcceptApplyMessage
import com.netease.cloudmusic.live.demo.message.AntiSpamP2pMessage
import com.netease.cloudmusic.live.demo.message.BigRocketRewardMessage
import com.netease.cloudmusic.live.demo.message.CpInviteMessage
import com.netease.cloudmusic.live.demo.message.FamilyNotifyDialogMessage
import com.netease.cloudmusic.live.demo.message.FamilyNotifyMessage
import com.netease.cloudmusic.live.demo.message.GroundManageMessage
import com.netease.cloudmusic.live.demo.message.JoinMicGiftCompleteMsg
import com.netease.cloudmusic.live.demo.message.ManageInviteMessage
import com.netease.cloudmusic.live.demo.message.ManagerUserMessage
import com.netease.cloudmusic.live.demo.message.OpenUrlMessage
import com.netease.cloudmusic.live.demo.message.PetsStatusChangeMessage
import com.netease.cloudmusic.live.demo.message.PkHelperMessage
import com.netease.cloudmusic.live.demo.message.PkStateP2pMessage
import com.netease.cloudmusic.live.demo.message.PlayCenterBubbleMsg
import com.netease.cloudmusic.live.demo.message.PrivacyRechargeMessage
import com.netease.cloudmusic.live.demo.message.RejectInviteMessage
import com.netease.cloudmusic.live.demo.message.RocketRewardMessage
import com.netease.cloudmusic.live.demo.message.RtcThrottleMessage

/**
 * Builds the party rooms' system notifications by IM message type; other types yield null.
 */
class SystemMessageFactory : MessageFactory3 {
    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        // The when tests exact equality, so branch order does not matter and each type maps to at
        // most one class. For example, 11206 gives a new RejectInviteMessage, while 11204 matches
        // no branch and gives null.
        return when (type) {
            // Each branch returns the object with its constructor defaults only. Nothing from the
            // wrapper is copied into it here.
            91001 -> FamilyNotifyMessage()
            91003 -> FamilyNotifyDialogMessage()
            9002 -> OpenUrlMessage()
            11203 -> AcceptApplyMessage()
            11205 -> ManageInviteMessage()
            11206 -> RejectInviteMessage()
            11207 -> GroundManageMessage()
            11237 -> RtcThrottleMessage()
            11430 -> AntiSpamP2pMessage()
            111018 -> ManagerUserMessage()
            113100 -> CpInviteMessage()
            114002 -> RocketRewardMessage()
            114006 -> BigRocketRewardMessage()
            115005 -> PetsStatusChangeMessage()
            116003 -> PlayCenterBubbleMsg()
            116006 -> JoinMicGiftCompleteMsg()
            118000 -> PkStateP2pMessage()
            118008 -> PkHelperMessage()
            119002 -> PrivacyRechargeMessage()
            else -> null
        }
    }
}
