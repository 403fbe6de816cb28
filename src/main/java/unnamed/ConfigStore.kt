/*
 * Contract for storing named, versioned per-app JSON config: tryStore answers with a Boolean,
 * while save also takes an id and a resource string.
 */
package unnamed

import org.json.JSONObject

interface ConfigStore {

    class ConfigRecord(val id: Long, val code: Int, var content: String? = null, var resource: String? = null)

    fun tryStore(
        name: String,
        version: Int,
        app: String,
        content: JSONObject
    ): Boolean
    fun save(
        name: String,
        version: Int,
        app: String,
        id: Long,
        content: JSONObject,
        resource: String
    )
}
