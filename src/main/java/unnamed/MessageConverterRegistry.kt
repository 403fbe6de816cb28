package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * The converters of every session type. A raw object goes to the converters of its own session
 * type: custom notifications to System, messages to their session's type.
 */
class MessageConverterRegistry : MessageConverter3 {

    private val converters = ConcurrentHashMap<SessionTypeEnum, CompositeMessageFactory>()

    fun addConverter(type: SessionTypeEnum, converter: MessageConverter3) {
        converters.getOrPut(type) { CompositeMessageFactory() }.addFactory(converter)
    }

    fun removeConverter(type: SessionTypeEnum, converter: MessageConverter3) {
        converters[type]?.removeFactory(converter)
    }

    override fun toAbsMessage(message: Serializable): AbsMessage? {
        val type = when (message) {
            is CustomNotification -> SessionTypeEnum.System
            is IMMessage -> message.sessionType ?: return null
            else -> return null
        }
        return converters[type]?.toAbsMessage(message)
    }

    fun parse(raw: Serializable): AbsMessage {
        return toAbsMessage(raw) ?: throw IllegalArgumentException("No converter for $raw")
    }
}
