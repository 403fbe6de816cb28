/*
 * Describes one stage in a doubly linked processing chain. Stages know their neighbours, take
 * string-keyed and class-keyed parameters, and deliver output through a callback.
 */
package unnamed

interface PipelineStage<IN, OUT> {
    fun getKey(): String
    fun getName(): String

    fun setPrevious(previousStage: PipelineStage<*, *>?)
    fun getPrevious(): PipelineStage<*, *>?

    fun setNext(next: PipelineStage<*, *>?)
    fun getNext(): PipelineStage<*, *>?

    fun setParams(params: MutableMap<String, Any>?)

    fun setTypedParams(typedParams: MutableMap<Class<*>, Any>?)

    fun process(input: IN, callback: ResultCallback4<OUT>)

    fun chain(nextStage: PipelineStage<*, *>): PipelineStage<Any, Any>
}
