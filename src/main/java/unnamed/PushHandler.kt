package unnamed

import org.json.JSONObject

/**
 * Handles the server results that carry one of its codes: the code dispatcher hands each such
 * result's JSON to every handler registered for the code.
 */
interface PushHandler {
    fun getCodes(): Set<Int>

    fun onMessage(code: Int, jObject: JSONObject)
}
