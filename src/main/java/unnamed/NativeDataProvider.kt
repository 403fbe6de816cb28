package unnamed

import org.json.JSONObject

/**
 * Gives an RN bundle the config and files that ship with its module; null when there are none.
 */
interface NativeDataProvider {
    fun fetchConfig(moduleName: String, path: String): JSONObject?

    fun readFile(moduleName: String, path: String): String?
}
