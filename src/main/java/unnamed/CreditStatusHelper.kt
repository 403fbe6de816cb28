package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.utils.SessionUtils

/**
 * Records in a message's local extension that a credit change has been shown on it.
 */
class CreditStatusHelper {

    /**
     * Messages other than SingleMessage count as processed, so no effect is bound to them.
     */
    fun isProcessed(msg: AbsMessage): Boolean {
        val singleMsg = msg as? SingleMessage ?: return true
        return singleMsg.raw.localExtension?.get(KEY_CREDIT_CHANGED) == true
    }

    fun buildExtension(msg: AbsMessage, content: EffectContent): Map<String, Any> {
        return mapOf(KEY_CREDIT_CHANGED_AT to content.timestamp())
    }

    fun markProcessed(msg: AbsMessage, content: Map<String, Any>) {
        val singleMsg = msg as? SingleMessage ?: return
        val extensionInfo = singleMsg.raw.localExtension ?: mutableMapOf()
        extensionInfo.putAll(content)
        extensionInfo[KEY_CREDIT_CHANGED] = true
        singleMsg.raw.localExtension = extensionInfo
        val sessionService = ServiceLocator.getService(ISessionService::class.java)
        sessionService.get(SessionUtils.uniqueIdOfIMMessage(singleMsg.raw)).operator.updateMessage(singleMsg.raw)
    }

    companion object {
        private const val KEY_CREDIT_CHANGED = "creditChanged"
        private const val KEY_CREDIT_CHANGED_AT = "creditChangedAt"
    }
}
