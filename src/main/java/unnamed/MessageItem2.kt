package unnamed

import com.netease.cloudmusic.im.AbsMessage

/**
 * getMessage may return null, so callers must handle a missing message.
 */
interface MessageItem2<T : AbsMessage> {

    fun getMessage(): T?
    fun getSummary(): CharSequence
    fun read(): Boolean
}
