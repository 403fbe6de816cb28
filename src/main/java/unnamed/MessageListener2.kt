package unnamed

import com.netease.cloudmusic.im.AbsMessage

/**
 * Receives the messages a buffer lets through.
 */
fun interface MessageListener2 {
    fun onMessage(message: AbsMessage)
}
