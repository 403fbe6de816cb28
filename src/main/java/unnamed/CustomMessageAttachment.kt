/*
 * Keeps the parsed JSON parts of a custom instant message on top of BaseAttachment, plus a count
 * and a title.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import org.json.JSONObject

/**
 * 自定义消息存储格式
 */
class CustomMessageAttachment(type: MsgTypeEnum) : BaseAttachment(type) {
    // 原始消息
    var rawJson: JSONObject? = null
        /**
         * Only this class can assign the raw message; outside code reads it.
         */
        private set

    // 原始 payload 数据
    var payloadJson: JSONObject? = null

    // 特殊字段
    var configJson: JSONObject? = null
    var count: Int = 0

    var title: String = ""
}
