/*
 * Continuation base that also exposes an arity. Its toString prints it as a lambda when it has no
 * completion, and as a continuation otherwise.
 */
package unnamed

abstract class LambdaContinuation(
    override val arity: Int,
    completion: ResultContinuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion), ArityFunction<Any?> {

    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            ReflectionUtils.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
