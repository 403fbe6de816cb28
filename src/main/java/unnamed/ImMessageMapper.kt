/*
 * Converts an IM SDK message into an ImEnvelope, attaching its remote extension parsed as JSON and
 * marking the session as peer-to-peer.
 */
package unnamed

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONObject

class ImMessageMapper : MessageConverter {
    override fun wrap(raw: IMMessage): ImEnvelope {
        // A null extension leaves payload null; malformed extension JSON makes the JSONObject
        // constructor throw.
        val payload = raw.remoteExtension?.let { JSONObject(it) }
        val normalized = raw.itemKey()
        // The seventh argument is true unless the message is a chat-room message.
        val envelope = ImEnvelope(
            -1,
            0,
            0,
            raw,
            normalized,
            raw.sessionId.orEmpty(),
            raw !is ChatRoomMessage,
            false
        )
        envelope.payload = payload
        envelope.sessionType = SessionTypeEnum.P2P
        return envelope
    }
}
