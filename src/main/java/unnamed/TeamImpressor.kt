package unnamed

import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The group-chat counterpart of GiftMessageHandler: a gift message of a team takes its gift name
 * from the remote gift config, so the chat shows the name of the app's current config. Other
 * messages pass through untouched.
 */
object TeamImpressor : MessageSender {
    override fun send(sessionType: SessionTypeEnum, sessionId: String, message: AbsMessage, mode: ModeCode2) {
        if (message is FamilyGiftMessage) {
            val gift = message.gift ?: return
            val remoteGift = ServiceLocator.instance.getService<IGiftRemoteService>().getGift(gift.id)
            // Keeps the message's own gift name when the remote config has no entry.
            if (remoteGift != null) {
                gift.name = remoteGift.name
            }
        }
    }
}
