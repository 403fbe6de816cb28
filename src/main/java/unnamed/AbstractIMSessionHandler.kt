/*
 * Abstract base for an IM session handler bound to one session id and SessionTypeEnum, holding a
 * MessageConverter3 and an IMMessageBuilder for subclasses. Its own code mostly adds alternate
 * entry points that forward to interface methods such as toMessage, resendMessage,
 * updateMessageStatus and onMessageSent, so a subclass overriding one of those also changes its
 * wrappers. The change stream is the inherited stateLiveData, exposed read-only as messageEvents
 * and, through a cast to MutableLiveData, as state, messageSource and messageLiveData, which all
 * return the same object.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import org.json.JSONObject

/**
 * IMSession
 *
 * @param T resource type
 */
abstract class AbstractIMSessionHandler<T : MessageResource>(
        protected val id: String,
        private val type: SessionTypeEnum,
        protected val factory: MessageConverter3,
        protected val sender: IMMessageBuilder
) : IMSessionHandler<T> {


    override fun resendMessage(message: IMMessage): LiveData<Resource<IMMessage, Void>> {
        TODO("Not yet implemented")
    }

    override fun markMessageRead(message: IMMessage, isSelf: Boolean) {
        TODO("Not yet implemented")
    }

    override fun deleteMessage(message: IMMessage) {
        TODO("Not yet implemented")
    }

    override fun updateMessage(message: IMMessage, save: Boolean, time: Long) {
        TODO("Not yet implemented")
    }

    override fun updateMessageContent(message: IMMessage, content: String) {
        TODO("Not yet implemented")
    }

    override fun updateMessageStatus(message: IMMessage, save: Boolean, time: Long) {
        TODO("Not yet implemented")
    }

    override fun revokeMessage(message: IMMessage, desc: String?): LiveData<Resource<IMMessage, Void>> {
        TODO("Not yet implemented")
    }

    override fun findMessageByTime(timestamp: Long): IMMessage {
        TODO("Not yet implemented")
    }

    override fun createMessage(attachment: MsgAttachment) : IMMessage {
        TODO("Not yet implemented")
    }

    override fun getRecentContact(sessionId: String, type: SessionTypeEnum): RecentContact? {
        TODO("Not yet implemented")
    }

    /**
     * Starts false and only this class or its subclasses can set it; isActive returns this flag
     * unchanged.
     */
    var isReady: Boolean = false
        protected set


    /**
     * The cast assumes the inherited stateLiveData really is a MutableLiveData; any other LiveData
     * type makes reading this property throw ClassCastException.
     */
    val state: MutableLiveData<ChatMessageItem>
        get() = stateLiveData as MutableLiveData<ChatMessageItem>

    override fun sendMessage(message: IMMessage, add: Boolean): LiveData<Resource<IMMessage, Void>> {
        TODO("Not yet implemented")
    }

    override fun downloadAttachment(message: IMMessage, thumb: Boolean): LiveData<Resource<IMMessage, Void>> {
        TODO("Not yet implemented")
    }

    override fun downloadResource(resource: T): LiveData<Resource<IMMessage, Void>> {
        TODO("Not yet implemented")
    }

    /**
     * 发送回执
     */
    override fun sendMessageReceipt(sessionId: String, message: IMMessage) {
        TODO("Not yet implemented")
    }

    override fun onRevokeNotification(notification: RevokeMsgNotification?) {
        TODO("Not yet implemented")
    }

    override fun onMessageSent(message: IMMessage) {
        TODO("Not yet implemented")
    }

    override fun onMessageRead(message: IMMessage) {
        TODO("Not yet implemented")
    }

    override fun setMessageFlag(message: IMMessage, value: Boolean) {
        TODO("Not yet implemented")
    }



    override fun toMessage(resource: T): IMMessage? {
        TODO("Not yet implemented")
    }

    /** The stream of message changes under the names the screens read it by. */
    fun messageSource(): MutableLiveData<ChatMessageItem> = state

    /**
     * Returns the same object as state and messageSource, so a value set through any of them
     * reaches observers of messageEvents.
     */
    fun messageLiveData(): MutableLiveData<ChatMessageItem> = state

    /**
     * Needs no cast, so it stays readable whatever LiveData subtype stateLiveData is.
     */
    val messageEvents: LiveData<ChatMessageItem>
        get() = stateLiveData

    /** Whether a message was sent in this session since it was made. */
    fun isActive(): Boolean = isReady

    fun send(resource: T): LiveData<Resource<IMMessage, Void>> = downloadResource(resource)

    /**
     * Both create and createMessage(resource) return toMessage's result as is, null included;
     * createMessage here overloads createMessage(attachment) by parameter type.
     */
    fun create(resource: T): IMMessage? = toMessage(resource)

    fun createMessage(resource: T): IMMessage? = toMessage(resource)

    fun resend(message: IMMessage): LiveData<Resource<IMMessage, Void>> = resendMessage(message)

    /** Stores the message as it is now (after its status changed). */
    fun save(message: IMMessage) = updateMessageStatus(message, true, message.time)

    /**
     * Goes through save, so it always persists with save set to true and the message's own time.
     */
    fun saveLocalMessage(message: IMMessage) = save(message)

    /**
     * One-argument overload, distinct from the three-argument updateMessage; it forwards to
     * onMessageSent, not to that overload.
     */
    fun updateMessage(message: IMMessage) = onMessageSent(message)

    open fun prepareRevokeResult(resource: T): LiveData<Resource<T, JSONObject>> {
        TODO("Not yet implemented")
    }

}
