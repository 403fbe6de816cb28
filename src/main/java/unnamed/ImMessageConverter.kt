/*
 * Wraps a NIM IMMessage in an ImEnvelope with fixed type codes, using the message's item key as
 * uuid and its parsed remote extension as the payload.
 */
package unnamed

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONObject

/** ImMessage convert to ImEnvelope */
class ImMessageConverter : MessageConverter {
    override fun wrap(raw: IMMessage): ImEnvelope {
        // A message without a remote extension gets a null payload.
        val json = (raw.remoteExtension?.let { JSONObject(it) })
        val uuid = raw.itemKey()
        val conversationId = raw.sessionId ?: ""
        return ImEnvelope(
            type = -1,
            msgType = 0,
            bizType = 0,
            raw = raw,
            uuid = uuid,
            sessionId = conversationId,
            p2p = (raw is ChatRoomMessage).not(),
            isNtf = false,
        ).apply {
            payload = json
            sessionType = SessionTypeEnum.Team
        }
    }
}
