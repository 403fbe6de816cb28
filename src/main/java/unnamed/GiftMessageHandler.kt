/*
 * Handles outgoing gift messages and ignores every other message type. It swaps the gift's name
 * for the one in the remote gift config when that config has the gift. When the gift's recipient
 * is the current user and the mode's isTwo() holds, it logs a receive metric.
 */
package unnamed

import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.monitor.Monitor
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

object GiftMessageHandler : MessageSender {
    override fun send(sessionType: SessionTypeEnum, sessionId: String, message: AbsMessage, mode: ModeCode2) {
        if (message is GiftMessage) {
            val gift = message.attachment?.gift
            if (gift != null) {
                val giftId = gift.id
                val giftServiceRemote = ServiceLocator.instance.getService<IGiftRemoteService>() //拉取远程礼物配置
                val remoteGift = giftServiceRemote.getGift(giftId)
                if (remoteGift != null) {
                    // If the remote config lacks this id, the local name is kept.
                    message.attachment?.gift?.name = (remoteGift.name)
                }
                val toUserId = message.attachment?.payment?.presentUserItem?.userId
                //收到礼物打点，收到的为 p2p && 自己收到
                if (toUserId.toString() == Session.instance.userId && mode.isTwo()) {
                    val monitor = ServiceLocator.instance.getService<Monitor>()

                    // The sampler is created only on the first hit; later calls reuse the one
                    // already registered.
                    if (monitor.getSampler("giftMonitor_success") == null) { monitor.setSampler("giftMonitor_success", RandomSampler(1.0)) }
                    // send_count and click_success are 0 because this event counts a received
                    // gift, not a sent one.
                    monitor.log("giftMonitor_success", 1,
                        mutableMapOf<String, Any>(
                            "osType" to "android",
                            "send_count" to 0,
                            "click_success" to 0,
                            "receive_im" to "true",
                            "gift_source" to "P2P"
                        )
                    )
                }
            }
        }
    }
}
