/*
 * Wraps an AbsMessage and a show flag as a CommandHandler; toString also prints the object's hash
 * code.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

class AddMessageCommand(val message: AbsMessage, val isShow: Boolean) : CommandHandler {

    override fun toString(): String {
        return "AddMessageCommand(message=$message, show=$isShow)[${hashCode()}]"
    }


}
