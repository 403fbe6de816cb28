package unnamed

import com.alibaba.fastjson.JSONObject

/**
 * Adds the app's own parameters to each statistics record before it is written.
 */
interface EffectParams {
    fun appendParams(json: JSONObject?)
}
