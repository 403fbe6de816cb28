/*
 * Contract for a receiver that filters IM messages with shouldHandle and displays text with
 * showMessage.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

interface MessageSink {

    fun showMessage(message: String)

    fun shouldHandle(message: AbsMessage): Boolean
}
