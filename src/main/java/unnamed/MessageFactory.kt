/*
 * Maps an Int message type to a new message object. 5201 yields a FollowNotifyMsg, 5202 yields an
 * InteractMsg, and any other type yields null. The envelope is not read.
 */
package unnamed

import com.netease.bae.feed.impl.im.message.FollowNotifyMsg
import com.netease.bae.feed.impl.im.message.InteractMsg
import com.netease.cloudmusic.im.AbsMessage

// 信息工厂  用于动态分发消息
class MessageFactory : MessageFactory3 {
    override fun createMessage(
        type: Int,
        wrapper: ImEnvelope
    ): AbsMessage? {
        when (type) {
            5201 -> {
                return FollowNotifyMsg()
            }

            5202 -> {
                return InteractMsg()
            }

        }
        return null

    }
}
