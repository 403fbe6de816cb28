/*
 * Command holding a session property; toString shows its session id plus hashCode, which tells
 * apart commands for the same session.
 */
package unnamed

import com.netease.live.im.session.property.SessionProperty

internal class ClearUnreadCommand(val property: SessionProperty) : CommandHandler {

    override fun toString(): String {
        return "ClearUnreadCommand(id=${property.sessionId})[${hashCode()}]"
    }

}
