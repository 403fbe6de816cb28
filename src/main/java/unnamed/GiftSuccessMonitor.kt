/*
 * Reports a success event to the monitor when the current user sends a gift message in the voice
 * room and the sender's mode code reports isTwo.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.monitor.Monitor
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * 语音房礼物发送成功事件上报
 */
class GiftSuccessMonitor : MessageSender {

    override fun send(type: SessionTypeEnum, id: String, message: AbsMessage, from: ModeCode2) {
        if (message is ChatGiftMessage && from.isTwo()) {
            val user = message.user
            // Messages with no user, from another user, or with giftType 403 are not reported.
            if (user != null && user.isMe && message.gift.giftType != 403) {
                val monitor = ServiceLocator.instance.getService(Monitor::class.java)
                val sampler = monitor.getSampler("giftMonitor_success")
                // The sampler is registered with RandomSampler(1.0) on first use, and later calls
                // reuse it.
                if (sampler == null) {
                    monitor.setSampler("giftMonitor_success", RandomSampler(1.0))
                }
                // All payload fields are fixed values, so only the event itself carries
                // information.
                val map = mapOf(
                    "osType" pairOf "android",
                    "send_count" pairOf 0,
                    "click_success" pairOf 0,
                    "receive_im" pairOf "true",
                    "gift_source" pairOf "VOICE_ROOM",
                )
                monitor.log("giftMonitor_success", 1, map)
            }
        }
    }

}
