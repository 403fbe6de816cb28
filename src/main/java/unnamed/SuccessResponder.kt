/*
 * Puts the result of isInviteClosedByVersion into the success field of a new JSON object.
 */
package unnamed

import org.json.JSONObject

class SuccessResponder : ActivityDispatchHelper() {

    fun toResultJson(): JSONObject {
        val result = JSONObject()
        result.put("success", isInviteClosedByVersion())
        return result
    }
}
