package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

/**
 * 消息会话过滤接口
 */
interface ChatSessionFilter {
    /**
     * Returned by type(), so a caller can tell which of the two layers a filter belongs to.
     */
    enum class SessionSource {
        SDK,// SDK 中过滤
        Biz // 业务层中过滤
    }

    /**
     * 返回会话是否要过滤
     */
    fun accepts(session: SingleChatSession): Boolean

    /**
     * 过滤类型
     */
    fun type(): SessionSource
}
