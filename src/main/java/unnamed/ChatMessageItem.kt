/*
 * Sealed list-item type for chat events, built through the FACTORY companion, plus extension
 * functions that derive an item key from a message or progress uuid.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.meta.CallbackResult
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage

sealed class ChatMessageItem(private val type: Int, val msgUuid: String) {

    companion object FACTORY {
        fun createFromMessage(
            message: IMMessage,
            wrapper: AbsMessage?,
            send: Boolean
        ): ChatMessageItem = MessageItem(message).apply {
            // The wrapper may be null; it is set on the new MessageItem right after construction,
            // together with the send flag.
            messageWrapper = wrapper
            setSend(send)
        }

        /**
         * Passes 1 to ImMessageWrapper when refreshTime is true and 5 when it is false, so the
         * default call passes 1.
         */
        fun createWithRefresh(
            message: IMMessage,
            refreshTime: Boolean = true
        ): ChatMessageItem =
            ImMessageWrapper(if (refreshTime) 1 else 5, message)

        fun createProgress(
            progress: AttachmentProgress
        ): ChatMessageItem = AttachmentProgressItem(progress)

        /**
         * Unlike the other builders, this one returns the concrete SessionTimeEvent type instead
         * of ChatMessageItem.
         */
        fun createSession(sessionId: String, time: Long): SessionTimeEvent = SessionTimeEvent(sessionId, time)

        fun createWithStatus(
            message: IMMessage,
            updateStatus: Boolean = false,
            callbackError: CallbackResult? = null
        ): ChatMessageItem = MessageStatusItem(message, updateStatus, callbackError)
    }

}

/**
 * The key that ties list items to one message: its uuid.
 */
fun IMMessage.itemKey(): String = uuid ?: ""

/**
 * Uses the same empty-string fallback as itemKey, so a progress update and its message produce
 * equal keys, and every object whose uuid is null shares one empty key.
 */
fun AttachmentProgress.toItemKey(): String = uuid ?: ""
