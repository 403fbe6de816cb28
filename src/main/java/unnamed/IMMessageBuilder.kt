/*
 * Contract for building IMMessages from a MessageResource or for a session, for copying a message
 * with new content, and for producing revoke text and revoke attach strings.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

interface IMMessageBuilder {
    fun fromResource(resource: MessageResource): IMMessage?

    fun buildRevokeAttach(message: IMMessage, revokeId: String, attach: String?): String {
        return ""
    }

    /**
     * 根据撤回消息的类型，获取对应的撤回文本
     * @return 撤回提示文本
     */
    fun getRevokeText(message: IMMessage?, revokeId: String?): String?

    fun createSessionMessage(sessionId: String?, sessionType: SessionTypeEnum?): IMMessage

    /**
     * 复制IMMessage但更新其内容
     *
     * @param message 旧的消息实例
     * @param content 新的文本内容
     * @return 创建好的IMMessage
     */
    fun copyWithContent(message: IMMessage?, content: String?): IMMessage?


}
