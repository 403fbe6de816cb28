/*
 * Tries the registered converters in order to turn a Serializable into an AbsMessage. The first
 * MessageAdapter reached wraps the message into an ImEnvelope, and every later adapter reuses that
 * envelope. Adapters that report an inner type get the envelope in a first pass whose results are
 * not kept. The second pass returns the first non-null result from the other converters.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

class CompositeMessageFactory : MessageConverter3 {
    /**
     * Copy-on-write lets addFactory and removeFactory run while a conversion iterates over its
     * snapshot of the list.
     */
    private val factories = CopyOnWriteArrayList<MessageConverter3>()

    override fun toAbsMessage(message: Serializable): AbsMessage? {
        var result: AbsMessage? = null
        var protoMessage: ImEnvelope? = null
        for (factory in factories) {
            if (factory is MessageAdapter && factory.hasInnerType()) {
                if (protoMessage == null) {
                    protoMessage = factory.wrap(message)
                }
                factory.toMessage(protoMessage)
            }
        }
        for (factory in factories) {
            result = if (factory is MessageAdapter) {
                if (protoMessage == null) {
                    protoMessage = factory.wrap(message)
                }
                if (!factory.hasInnerType()) {
                    factory.toMessage(protoMessage)
                } else {
                    null
                }
            } else {
                factory.toAbsMessage(message)
            }
            if (result != null) {
                break
            }
        }
        return result
    }

    fun addFactory(factory: MessageConverter3) {
        if (!factories.contains(factory)) {
            factories.add(factory)
        }
    }

    fun removeFactory(factory: MessageConverter3) {
        if (factories.contains(factory)) {
            factories.remove(factory)
        }
    }
}
