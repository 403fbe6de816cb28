/*
 * Turns an audio or video call message into a CallListItem and hands it to a callback supplied by
 * the caller. handleCallMessage skips messages that are not calls and reads the real-time chat
 * attachment. It derives a ChatState from the attachment, and for a received call that was
 * canceled or got no response it posts true to a toggle observer through the event center. It then
 * builds the item. Nothing is returned: the item reaches the caller only through the callback, and
 * nothing is delivered when the attachment is null.
 */
package unnamed

import com.netease.bae.message.impl.attachment.RealTimeChatAttachment
import com.netease.bae.message.impl.message.AudioChatMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.VideoChatMessage
import com.netease.bae.message.impl.quickreply.online.OnlineMeta
import com.netease.bae.message.impl.session.meta.CallListItem
import com.netease.bae.message.impl.session.meta.Calling
import com.netease.bae.message.impl.session.meta.ChatState
import com.netease.bae.message.impl.session.meta.toChatState
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage

class CallMessageHandler {

    /**
     * mockBlock runs at most once per message, and not at all for messages that are not calls or
     * that have no attachment.
     */
    fun handleCallMessage(message: AbsMessage, mockBlock: (CallListItem) -> Unit) {
        if (!isCallMessage(message)) return

        // The cast in the else branch holds because isCallMessage has already admitted only video
        // or audio messages.
        val attachment: RealTimeChatAttachment? =
            if (message is VideoChatMessage) {
                message.attachment
            } else {
                (message as AudioChatMessage).attachment
            }
        attachment?.run {
            // Smart-casts the message so isReceivedMsg and user can be reached; a call message
            // that is not a SingleMessage throws ClassCastException here.
            message as SingleMessage

            val state = chatState.toChatState(message.isReceivedMsg)
            if (isCanceledOrNoResponse(state, message)) {
                ServiceLocator.instance.getService(IEventCenter::class.java).of(ToggleObserverProvider::class.java).getToggleObserver().post(true)
            }

            val user = message.user
            // A received call that was canceled or got no response is stored as Canceled, so
            // NoResponse folds into Canceled for incoming calls, while outgoing calls keep the
            // derived state.
            val newCallState = Calling(
                type = contentType,
                duration = chatDuration.toInt(),
                beginTime = timestamp,
                state = if (isCanceledOrNoResponse(state, message)) ChatState.Canceled.state else state.state,
                userType = userType
            )

            // Online data is filled with fixed defaults: not online, and zero for the rest.
            val online = OnlineMeta(user?.userId, online = false, 0L, 0L)
            mockBlock.invoke(CallListItem(userInfo = null, userBase = user, loginStatus = online, chatInfo = newCallState, userType = newCallState.userType))
        }
    }

    /**
     * 收到的呼叫未接听或已取消
     */
    private fun isCanceledOrNoResponse(chatState: ChatState, message: SingleMessage): Boolean {
        // Only received messages can match, so an outgoing call with NoResponse returns false.
        return message.isReceivedMsg && (chatState == ChatState.NoResponse || chatState == ChatState.Canceled)
    }

    private fun isCallMessage(message: AbsMessage): Boolean = message is VideoChatMessage || message is AudioChatMessage
}
