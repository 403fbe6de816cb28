package unnamed

interface ResultCallback4<OUT> {

    /**
     * Result config values are non-null; event config values may be null.
     */
    fun onResult(result: OUT, customConfigMap: Map<String, Any>?)

    fun onEvent(eventCode: Int, msg: String?, customConfig: Map<String, Any?>?)

    fun onEventWithValue(eventCode: Int, msg: String?, customConfig: Map<String, Any?>?, value: Any?)

}
