/*
 * Contract for reading a message's type, which may be null, and for reporting stat events.
 */
package unnamed

import com.netease.nimlib.sdk.msg.model.IMMessage

interface NimMessageHandler {
    /**
     * 获取消息type
     */
    fun getMessageType(message: IMMessage?): Int?
    fun sendStatEvent(
        eventCode: String,
        eventType: String, params: Map<String, Any?>
    )
}
