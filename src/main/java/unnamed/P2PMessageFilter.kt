/*
 * Counts a message as visible only if it shows in its session and is not flagged invisible.
 */
package unnamed

import com.netease.live.im.message.P2PMessage

fun isVisible(message: P2PMessage): Boolean {
    return isMessageVisible(message)
}

private fun isMessageVisible(message: P2PMessage): Boolean {
    return message.isVisibleInSession() && !message.isInVisible()
}
