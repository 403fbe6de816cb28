/*
 * Reads and writes a realman flag in a one-to-one message's local extension map. Only
 * SingleMessage is handled: other messages read as false and are ignored on write.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent
import com.netease.live.im.manager.ISessionService

class RealmanMessageHelper {
    companion object {
        private const val KEY_SHOW_REALMAN = "key_show_realman"
    }

    fun isRealman(msg: AbsMessage): Boolean {
        // Returns false when the map is absent, the key is missing, or the value is not a Boolean.
        return (msg as? SingleMessage)?.let {
            it.raw.localExtension?.get(KEY_SHOW_REALMAN) as? Boolean
        } ?: false
    }

    fun setRealman(msg: AbsMessage, content: Map<String, Any?>) {
        val singleMessage = msg as? SingleMessage ?: return
        // Copies content's value for the key, which may be null, and creates the map on first use;
        // other entries in an existing map are kept.
        if (singleMessage.raw.localExtension == null) {
            singleMessage.raw.localExtension = mutableMapOf(KEY_SHOW_REALMAN to content[KEY_SHOW_REALMAN])
        } else {
            singleMessage.raw.localExtension!![KEY_SHOW_REALMAN] = content[KEY_SHOW_REALMAN]
        }

        // Persist the changed local extension through the session operator
        ServiceLocator.instance.getService(ISessionService::class.java).getP2pSession(singleMessage.sessionId)
            .operator.updateMessage(singleMessage.raw)
    }

    fun createRealmanExtension(
        msg: AbsMessage,
        content: EffectContent
    ): Map<String, Any> {
        return mapOf("key_show_realman" to true)
    }
}
