package unnamed

internal interface PipelineStage<IN, OUT> {
    val key: String
    val name: String?
    var previous: PipelineStage<*, *>?

    fun setNext(next: PipelineStage<*, *>?)

    fun setParams(params: Map<String, Any>?)

    fun setTypedParams(typedParams: Map<Class<*>, Any>?)

    /**
     * The result comes through the callback, not as a return value.
     */
    fun process(input: IN, callback: ResultCallback4<OUT>)

    fun chain(nextStage: PipelineStage<*, *>?): PipelineStage<Any?, Any?>
}
