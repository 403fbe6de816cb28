/*
 * Handles one IM session, given by id and type, by sending every SDK call through a
 * NimMessageProxy taken from the session context, and reports each visible change as a
 * ChatMessageItem on stateLiveData. sendMessage and resendMessage go through sendMessageWithState
 * into sendAndObserve; that path marks the message as sending, can post it, and then watches the
 * proxy result with a SendFailureHandler. revokeMessage and incoming revoke notifications both end
 * in revokeMessageInternal, which saves a local revoke notice in the same session. Notices, status
 * updates and created messages get a CustomMessageConfig with unread counting turned off.
 */
package com.netease.live.im.operator

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.RevokeType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import unnamed.AbstractIMSessionHandler
import unnamed.ChatMessageItem
import unnamed.IMMessageBuilder
import unnamed.MessageConverter3
import unnamed.MessageHelper
import unnamed.MessageResource
import unnamed.NimMessageProxy
import unnamed.Resource
import unnamed.SessionContextProvider

open class MessageOperator(
    id: String,
    type: SessionTypeEnum,
    factory: MessageConverter3,
    sender: IMMessageBuilder,
    private val context: ISessionContext = SessionContextProvider.getSessionContext()
) : AbstractIMSessionHandler<MessageResource>(
    id,
    type,
    factory,
    sender
) {
    /**
     * Shared output stream for the session; each operation overwrites it with one item describing
     * its latest change, and SendFailureHandler writes to it too.
     */
    override val stateLiveData: LifeLiveData<ChatMessageItem> = LifeLiveData()
    /**
     * Resolved once at construction from the session context, so every later call uses the same
     * proxy.
     */
    private val nimBridge: NimMessageProxy = this.context.provideNimBridge()

    /**
     * Marks the operator ready and sets the status to sending before posting, so the posted item
     * already shows sending. shouldRemoveUuid is passed straight to createFromMessage: sendMessage
     * passes true and resendMessage passes false.
     */
    private fun sendMessageWithState(
        message: IMMessage,
        showAdd: Boolean,
        shouldRemoveUuid: Boolean
    ): LiveData<Resource<IMMessage, Void>> {
        this.isReady = true
        message.status = MsgStatusEnum.sending
        if (showAdd) {
            this.stateLiveData.value =
                ChatMessageItem.FACTORY.createFromMessage(message, this.factory.toAbsMessage(message), shouldRemoveUuid)
        }
        return this.sendAndObserve(message)
    }

    /**
     * Always deletes the chat-history entry; deleteMsgSelf runs only when deleteFromLocal is true,
     * for example through setMessageFlag(message, true).
     */
    private fun deleteMessageInternal(
        message: IMMessage,
        deleteFromLocal: Boolean = false
    ) {
        this.nimBridge.deleteChattingHistory(message)
        if (deleteFromLocal) {
            this.nimBridge.deleteMsgSelf(message)
        }
    }

    /**
     * Returns the proxy's own LiveData, so callers observe the same result that the
     * SendFailureHandler watches; subclasses may override this to change how sending happens.
     */
    open fun sendAndObserve(message: IMMessage): LiveData<Resource<IMMessage, Void>> {
        val liveData = this.nimBridge.sendMessage(message, false)
        liveData.observeForeverDefault(
            true,
            false,
            NoOpCallback,
            SendFailureHandler(message, this)
        )
        return liveData
    }

    /**
     * A null or empty revokeAccount saves nothing, which is the case when getAccountId falls back
     * to "". The proxy's revoke text is tried first, and the built attach string is used only when
     * that text is null or empty.
     */
    open fun revokeMessageInternal(message: IMMessage, revokeAccount: String?, attach: String? = null, type: String? = "") {
        if (revokeAccount == null || revokeAccount.isEmpty()) {
            return
        }
        var content = this.sender.getRevokeText(message, revokeAccount)
        if (content.isNullOrEmpty()) {
            content = this.sender.buildRevokeAttach(message, revokeAccount, attach)
        }

        // The notice is created in the revoked message's session and type, so it lands in the same
        // conversation.
        val createSessionMessage =
            this.sender.createSessionMessage(message.sessionId, message.sessionType)
        createSessionMessage.content = content
        createSessionMessage.status = MsgStatusEnum.success
        var config = CustomMessageConfig()
        config.enableUnreadCount = false
        createSessionMessage.config = config
        // The notice is saved with the revoked message's time, whereas updateMessageContent saves
        // with the current time.
        this.nimBridge.saveMessageToLocal(createSessionMessage, true, message.time).observeForeverDefault(
            true,
            false,
            RevokeSuccessLogger,
            RevokeFailureLogger
        )
    }

    /**
     * If copyWithContent returns null, nothing is saved; otherwise the copy is stored with the
     * current time and the outcome is only logged.
     */
    override fun updateMessageContent(message: IMMessage, content: String) {
        val newMessage = this.sender.copyWithContent(message, content) ?: return
        this.nimBridge.saveMessageToLocal(newMessage, true, System.currentTimeMillis()).observeForeverDefault(
            true,
            false,
            SendSuccessLogger,
            SendFailureLogger
        )
    }

    /**
     * Saves the message, turns off unread counting on it, and then posts a status-only item.
     */
    override fun updateMessageStatus(
        message: IMMessage,
        save: Boolean,
        time: Long
    ) {
        this.nimBridge.saveMessageToLocal(message, save, time)
        var config = CustomMessageConfig()
        config.enableUnreadCount = false
        message.config = config
        this.stateLiveData.setValue(ChatMessageItem.FACTORY.createWithStatus(message))
    }

    /**
     * Builds and posts the message as sending but never sends it; it returns null when the sender
     * cannot build a message from the resource.
     */
    override fun toMessage(resource: MessageResource): IMMessage? {
        val message = this.sender.fromResource(resource) ?: return null
        message.status = MsgStatusEnum.sending
        this.stateLiveData.setValue(
            ChatMessageItem.FACTORY.createFromMessage(
                message,
                this.factory.toAbsMessage(message),
                true
            )
        )
        return message
    }

    /**
     * The caller gets the same LiveData that the cleanup below observes.
     */
    override fun revokeMessage(message: IMMessage, desc: String?): LiveData<Resource<IMMessage, Void>> {
        val revokeResult = this.nimBridge.revokeMessage(message)
        // once revoked, drop the local copy and save a revoke notice in its place
        revokeResult.observeForeverDefault(
            true,
            false,
            {
                // Cleanup runs only when the result and its param2 are non-null; the refresh item
                // is built from param2, while the history deletion and the notice use the original
                // message.
                if (it != null) {
                    it.param2?.let {
                        this.deleteMessageInternal(message)
                        this.stateLiveData.setValue(ChatMessageItem.FACTORY.createWithRefresh(it, false))
                        // The notice uses this device's account as the revoker and passes desc as
                        // type.
                        this.revokeMessageInternal(message, this.getAccountId(), type = desc)
                    }
                }
            }
        )
        return revokeResult
    }

    /**
     * The result is only logged here; the caller handles success or failure through the returned
     * LiveData.
     */
    override fun downloadAttachment(
        message: IMMessage,
        thumb: Boolean
    ): LiveData<Resource<IMMessage, Void>> {
        val downloadResult = this.nimBridge.downloadAttachment(message, thumb)
        downloadResult.observeForeverDefault(
            true,
            false,
            DownloadSuccessLogger,
            DownloadFailureLogger
        )
        return downloadResult
    }

    /**
     * Passes false, so only deleteChattingHistory runs; a refresh item is posted only when isSelf
     * is true.
     */
    override fun markMessageRead(message: IMMessage, isSelf: Boolean) {
        this.deleteMessageInternal(message, false)
        if (isSelf) {
            this.stateLiveData.value = ChatMessageItem.FACTORY.createWithRefresh(message)
        }
    }

    /**
     * value decides whether deleteMsgSelf runs as well; the refresh item is posted in both cases.
     */
    override fun setMessageFlag(message: IMMessage, value: Boolean) {
        this.deleteMessageInternal(message, value)
        this.stateLiveData.value = ChatMessageItem.FACTORY.createWithRefresh(message)
    }

    /**
     * MessageHelper.prepareResend runs first, and the message is then re-posted with
     * shouldRemoveUuid false, unlike sendMessage.
     */
    override fun resendMessage(message: IMMessage): LiveData<Resource<IMMessage, Void>> {
        MessageHelper.prepareResend(this, message)
        return this.sendMessageWithState(message, true, false)
    }

    /**
     * Does not call either delete method; it updates the message status and the recent contact
     * through onMessageRead, then posts a status item.
     */
    override fun deleteMessage(message: IMMessage) {
        this.onMessageRead(message)
        this.stateLiveData.value = ChatMessageItem.FACTORY.createWithStatus(message)
    }

    /**
     * Does no lookup: it builds an empty message for this.id at the given timestamp, always as P2P
     * whatever type the operator was built with.
     */
    override fun findMessageByTime(timestamp: Long): IMMessage {
        return MessageBuilder.createEmptyMessage(this.id, SessionTypeEnum.P2P, timestamp)
    }

    /**
     * Returns a P2P custom message already marked success with unread counting off; it is neither
     * sent nor saved here.
     */
    override fun createMessage(attachment: MsgAttachment): IMMessage {
        val createdMessage =
            MessageBuilder.createCustomMessage(this.id, SessionTypeEnum.P2P, attachment)
        createdMessage.status = MsgStatusEnum.success
        var config = CustomMessageConfig()
        config.enableUnreadCount = false
        createdMessage.config = config
        return createdMessage
    }

    /**
     * A null notification or a null message inside it is ignored.
     */
    override fun onRevokeNotification(notification: RevokeMsgNotification?) {
        if (notification == null) {
            return
        }
        var message: IMMessage? = notification.message
        if (message == null) {
            return
        }

        // The refresh is posted before the type check, so one-way deletes still refresh the view
        // but save no notice.
        SessionUtils.setValueSafely(
            this.stateLiveData,
            ChatMessageItem.FACTORY.createWithRefresh(message, false)
        )
        if (notification.revokeType == RevokeType.P2P_ONE_WAY_DELETE_MSG || notification.revokeType == RevokeType.TEAM_ONE_WAY_DELETE_MSG) {
            return
        }
        // An empty session id skips the notice; an empty revokeAccount in the notification also
        // ends in revokeMessageInternal returning early.
        if (this.id.length > 0) {
            this.revokeMessageInternal(message, notification.revokeAccount, notification.attach, "revoke_notification")
        }
    }

    override fun onMessageRead(message: IMMessage) {
        this.nimBridge.updateIMMessageStatus(message)
        this.nimBridge.updateRecentByMessage(message, false)
    }

    /**
     * Returns "" when the service has no account id, which stops revokeMessage from saving a
     * notice.
     */
    protected open fun getAccountId(): String {
        return this.context.nimService.getAccId() ?: ""
    }

    /**
     * The !! throws NullPointerException when fromResource returns null, where toMessage would
     * return null instead; otherwise it sends with add true.
     */
    override fun downloadResource(resource: MessageResource): LiveData<Resource<IMMessage, Void>> {
        val message = this.sender.fromResource(resource)!!
        return this.sendMessage(message, true)
    }

    /**
     * Only saves; no item is posted, unlike updateMessageStatus.
     */
    override fun updateMessage(message: IMMessage, save: Boolean, time: Long) {
        this.nimBridge.saveMessageToLocal(message, save, time)
    }

    override fun getRecentContact(sessionId: String, type: SessionTypeEnum): RecentContact? {
        return this.nimBridge.queryRecentContact(sessionId, type)
    }

    /**
     * Always passes shouldRemoveUuid true to the item factory.
     */
    override fun sendMessage(message: IMMessage, add: Boolean): LiveData<Resource<IMMessage, Void>> {
        return this.sendMessageWithState(message, add, true)
    }

    override fun sendMessageReceipt(sessionId: String, message: IMMessage) {
        this.nimBridge.sendMessageReceipt(sessionId, message)
    }

    override fun onMessageSent(message: IMMessage) {
        this.nimBridge.updateIMMessage(message)
    }
}
