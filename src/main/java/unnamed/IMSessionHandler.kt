package unnamed

import androidx.lifecycle.LiveData
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification

/**
 * What a session can do with its messages: make them from resources, send, resend, revoke, delete
 * and store them. Every change of a message is published as a ChatMessageItem on stateLiveData.
 */
interface IMSessionHandler<T : MessageResource> {

    val stateLiveData: LiveData<ChatMessageItem>

    /** Builds the message of a resource and shows it as sending. */
    fun toMessage(resource: T): IMMessage?

    /** Builds the message of a resource and sends it. */
    fun downloadResource(resource: T): LiveData<Resource<IMMessage, Void>>

    fun sendMessage(message: IMMessage, add: Boolean): LiveData<Resource<IMMessage, Void>>

    fun resendMessage(message: IMMessage): LiveData<Resource<IMMessage, Void>>

    fun revokeMessage(message: IMMessage, desc: String?): LiveData<Resource<IMMessage, Void>>

    fun downloadAttachment(message: IMMessage, thumb: Boolean): LiveData<Resource<IMMessage, Void>>

    fun sendMessageReceipt(sessionId: String, message: IMMessage)

    fun markMessageRead(message: IMMessage, isSelf: Boolean)

    fun setMessageFlag(message: IMMessage, value: Boolean)

    fun deleteMessage(message: IMMessage)

    fun updateMessage(message: IMMessage, save: Boolean, time: Long)

    fun updateMessageContent(message: IMMessage, content: String)

    fun updateMessageStatus(message: IMMessage, save: Boolean, time: Long)

    fun findMessageByTime(timestamp: Long): IMMessage

    fun createMessage(attachment: MsgAttachment): IMMessage

    fun getRecentContact(sessionId: String, type: SessionTypeEnum): RecentContact?

    fun onRevokeNotification(notification: RevokeMsgNotification?)

    fun onMessageSent(message: IMMessage)

    fun onMessageRead(message: IMMessage)
}

/** The same handler under the name the send paths use. */
typealias SessionOperator<T> = AbstractIMSessionHandler<T>
