/*
 * Effect handler for single-chat messages that tracks replied state with ReplyStatusHelper.
 * bindEffects stores the first EffectContent once and reports the uuid through modifyCallback.
 * insertMessage either posts a message to the event center's message observer or marks it replied,
 * depending on the waiting list. getEffects always returns an empty list.
 */
package unnamed

import com.netease.bae.message.impl.message.PointTransferMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

class SingleMessageEffectProcessor(
    private val modifyCallback: (String) -> Unit,
    private val isLastTarget: (AbsMessage) -> Boolean
) : EffectMessageHandler {
    private val tracker = ReplyStatusHelper()

    override fun bindEffects(message: AbsMessage, contents: List<EffectContent>) {
        if (!tracker.isReplied(message) && contents.isNotEmpty()) {
            val ext = tracker.buildExtension(message, contents[0])
            tracker.markReplied(message, ext)
            modifyCallback(message.uuid)
        }
    }

    override fun isEffectMessage(msg: AbsMessage): Boolean {
        val message = msg as? SingleMessage ?: return false
        // Only received messages that are both isMatchMaker and isOriginalChatUpMsg qualify, and
        // anything other than a SingleMessage is rejected.
        return message.isReceivedMsg && message.isMatchMaker && message.isOriginalChatUpMsg
    }

    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        // Sent messages show effects unless they are point transfers or invisible; received
        // messages never do.
        val message = msg as? SingleMessage ?: return false
        if (message.isReceivedMsg) {
            return false
        }
        if (message is PointTransferMessage) {
            return false
        }
        return !message.isInVisible()
    }

    override fun insertMessage(waitings: List<AbsMessage>, message: AbsMessage) {
        if (waitings.isEmpty()) {
            // With nothing waiting the message is posted once, and nothing else is done.
            postSingleMessage(message)
            return
        }
        if (tracker.isReplied(message)) {
            return
        }
        // If any waiting message is newer, this one is marked replied with an empty extension and
        // its uuid is reported. For example, waiting times 100 and 250 against a message at 200
        // take this branch.
        val laterMessage = waitings.firstOrNull { it.time > message.time }
        if (laterMessage != null) {
            tracker.markReplied(message, emptyMap())
            modifyCallback(message.uuid)
        } else if (isLastTarget(message)) {
            postSingleMessage(message)
        }
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        return emptyList()
    }

    private fun postSingleMessage(message: AbsMessage) {
        // Input that is not a SingleMessage is dropped without posting.
        val singleMessage = message as? SingleMessage ?: return
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(MessageObserverProvider::class.java)
            .getMessageObserver()
            .post(singleMessage)
    }
}
