/*
 * A CommandHandler holding a session id and type; toString shows the id quoted.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class TouchSessionCommand(
    val id: String,
    val type: SessionTypeEnum) : CommandHandler {

    override fun toString(): String {
        return "TouchSessionCommand(id='$id', type=$type)"
    }
}
