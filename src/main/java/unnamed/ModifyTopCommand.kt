/*
 * Command that wraps a SessionProperty; id reads sessionKey again on each access.
 */
package unnamed

import com.netease.live.im.session.property.SessionProperty

internal class ModifyTopCommand(
    val property: SessionProperty
) : CommandHandler {

    val id: String
        get() = property.sessionKey

    /**
     * hashCode is appended so that separate instances with equal values can be told apart in logs.
     */
    override fun toString(): String {
        return "ModifyTopCommand(id=${property.sessionKey}, top=${property.isTop})[${hashCode()}]"
    }
}
