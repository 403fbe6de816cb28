/*
 * Wraps an IM CustomNotification or IMMessage into one envelope with type, secondary msgType,
 * bizType, ids and flags resolved up front. A factory fills the constructor fields and then sets
 * payload and sessionType in apply. The message's parsed JSON stays available as payload.
 */
package unnamed

import com.netease.cloudmusic.im.JsonAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * IMMessage 几个重要的字段都不具备的信息
 */
class ImEnvelope(
    val type: Int,
    val msgType: Int,
    val bizType: Int,
    val raw: Serializable,
    val uuid: String,
    val sessionId: String,
    val p2p: Boolean,
    private val isNtf: Boolean
) {

    companion object {

        /**
         * Marks the envelope as p2p and as a notification; msgType comes from the content JSON,
         * while type and bizType come from its serverExt.
         */
        fun fromCustomNotification(raw: CustomNotification): ImEnvelope {
            // Empty or malformed content gives a null JSON object, so msgType, type and bizType
            // all fall back to 0.
            val json = try {
                if (raw.content.isNotEmpty())
                    JSONObject(raw.content)
                else {
                    null
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            val secType = json?.optInt("msgType") ?: 0;
            val serverExt = json?.optJSONObject("serverExt")
            val type = serverExt?.optInt("type") ?: 0
            val bizType = serverExt?.optInt("bizType") ?: 0
            val uuid = raw.sessionId
            val sessionId = raw.sessionId ?: ""
            return ImEnvelope(type, secType, bizType, raw, uuid, sessionId, true, true).apply {
                this.payload = json
                this.sessionType = raw.sessionType
            }

        }


        /**
         * 确保 IMMessage 所有的重要字段都不为 null
         */
        fun fromIMMessage(raw: IMMessage): ImEnvelope {
            // The remote extension map becomes a JSONObject; without an extension, payload and
            // serverExt are both null.
            val payload = raw.getRemoteExtension()?.let {
                JSONObject(it)
            }
            val serverExt = payload?.optJSONObject("serverExt")

            val type: Int =
                when (val attachment = raw.attachment) {
                    is ChatRoomNotificationAttachment -> {
                        // Chat room notifications are offset by 1000; for example, a type value of
                        // 5 becomes 1005.
                        attachment.type.value + 1000
                    }
                    is JsonAttachment -> {
                        attachment.type
                    }
                    else -> {
                        // Order: serverExt "type" (default -1); without serverExt, the payload "t"
                        // key, then the payload "type" key (default 0); without a payload, -1.
                        serverExt?.optInt("type", -1) ?: when {
                            payload?.has("t") == true -> payload.optInt("t")
                            payload != null -> payload.optInt("type")
                            else -> -1
                        }
                    }
                }.let {
                    // -1 becomes 0 whenever a payload exists; for example, a serverExt with no
                    // "type" gives 0.
                    if (it == -1 && payload != null) {
                        0
                    } else {
                        it
                    }
                }


            val bizType = serverExt?.optInt("bizType") ?: 0

            val uuid = raw.uuid
            val sessionId = raw.sessionId ?: ""
            return ImEnvelope(
                type,
                0, bizType, raw, uuid, sessionId, raw !is ChatRoomMessage,
                false
            ).apply {
                this.payload = payload
                this.sessionType = raw.sessionType
            }
        }

    }

    var sessionType: SessionTypeEnum = SessionTypeEnum.None

    var payload: JSONObject? = null

    /**
     * Records when the envelope was built, not when the message was sent.
     */
    val timestamp: Long = System.currentTimeMillis()
}
