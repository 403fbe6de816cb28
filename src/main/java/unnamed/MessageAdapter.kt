/*
 * Turns IM messages and custom notifications into AbsMessage objects. wrap puts the input in an
 * ImEnvelope, the inner factory builds a message for the envelope's type, and that message then
 * parses the envelope.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable

class MessageAdapter(private val inner: MessageFactory3) : MessageConverter3 {

    fun toMessage(wrapper: ImEnvelope?): AbsMessage? {
        return wrapper?.let { w ->
            inner.createMessage(w.type, w)?.let {
                it.parse(w)
                it
            }
        }
    }

    override fun toAbsMessage(message: Serializable): AbsMessage? {
        return toMessage(wrap(message))
    }

    fun wrap(message: Serializable): ImEnvelope? {
        return when (message) {
            is IMMessage -> ImEnvelope.fromIMMessage(message)
            is CustomNotification -> ImEnvelope.fromCustomNotification(message)
            else -> null
        }
    }

    fun hasInnerType() = inner is InnerMessageFactory

    override fun hashCode(): Int {
        return inner.hashCode()
    }

    /**
     * Both equals and hashCode delegate to inner, so an adapter compares equal to its own bare
     * inner factory.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MessageAdapter) {
            inner == other.inner
        } else inner == other
    }
}
