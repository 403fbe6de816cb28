/*
 * Command carrying IM messages to update; toString appends hashCode so separate instances can be
 * told apart in logs.
 */
package unnamed

import com.netease.nimlib.sdk.msg.model.IMMessage

class UpdateMessageCommand(val messages: List<IMMessage>) : CommandHandler {

    override fun toString(): String {
        return "UpdateMessageCommand(messages=$messages)[${hashCode()}]"
    }

}
