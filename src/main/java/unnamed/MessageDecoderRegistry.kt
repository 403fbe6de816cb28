/*
 * Maps message classes to decoder sets and turns a message into display text using the first
 * decoder that returns non-empty text.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import java.util.HashSet

internal class MessageDecoderRegistry<T: AbsMessage> {
    private val decodersByClass = mutableMapOf<Class<*>, HashSet<MessageDecoder<*>>>()
    /**
     * 注册解析器
     * @param clazz 消息类型，可以是子类型
     */
    fun <R: AbsMessage> register(clazz: Class<R>, input: MessageDecoder<R>){
        // The same decoder registered twice under one class is kept only once by the set.
        val set = decodersByClass.getOrPut(clazz) { hashSetOf() }
        set.add(input)
    }

    @Suppress("UNCHECKED_CAST")
    fun decode(msg: AbsMessage?, read:Boolean): CharSequence {
        if (msg == null) return ""
        // Classes are tried in registration order, and a message matches any class it is an
        // instance of, so a supertype registered first wins over its subtypes. Order within one
        // class's set is unspecified.
        decodersByClass.forEach {
            if (it.key.isInstance(msg)) {
                it.value.forEach {decoder ->
                    val content = (decoder as? MessageDecoder<AbsMessage>)?.decode(msg, read) ?: ""
                    if (content.isNotEmpty()) return content
                }
            }
        }
        return ""
    }
}
