/*
 * Callback for one typed result or for coded events, optionally with a value, each passed along
 * with a custom config map.
 */
package unnamed

interface ResultCallback4<OUT> {

    fun onResult(result: OUT, customConfigMap: Map<String, Any>)

    fun onEvent(eventCode: Int, msg: String, customConfigMap: Map<String, Any>)

    fun onEventWithValue(eventCode: Int, msg: String, customConfigMap: Map<String, Any>, value: Any?)

}
