/*
 * Command carrying external info, identified by the info's accId.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ExternalInfo

class UpdateExternalCommand(val info: ExternalInfo) : CommandHandler {

    fun getId(): String {
        return info.accId
    }

    override fun toString(): String {
        // Adding the object's hashCode tells apart commands that have the same id.
        return "UpdateExternalCommand(id=${getId()})[${hashCode()}]"
    }
}
