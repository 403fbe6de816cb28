/*
 * Adds a per-message keep-or-drop test to a session title provider.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

interface MessageFilter : SessionTitleProvider {
    /**
     * 是否保留该消息
     */
    fun accept(message: AbsMessage) : Boolean
}
