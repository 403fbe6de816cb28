/*
 * Contract for loading, querying and releasing named web APIs; getApiResult returns a Boolean and
 * may throw JSONException.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

interface WebApiRouter {
    fun loadApi(serviceName: String, parameters: Map<String, String>)

    @Throws(JSONException::class)
    fun getApiResult(
        path: String,
        query: JSONObject?,
        callback: ApiResultCallback2
    ): Boolean

    fun onRelease(serviceName: String)
}
