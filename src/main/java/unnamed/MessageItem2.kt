package unnamed

import com.netease.cloudmusic.im.AbsMessage

/**
 * message may be null, so callers must handle a missing message.
 */
interface MessageItem2<T : AbsMessage> {

    val message: T?
    val summary: CharSequence
    fun read(): Boolean
}
