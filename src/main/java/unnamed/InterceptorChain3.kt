/*
 * Runs interceptors in order. Each read of output hands the chain to the interceptor at position
 * and advances position; after the last one, onChainEnd supplies the result.
 */
package unnamed

abstract class InterceptorChain3<INPUT, OUTPUT>(
    input: INPUT,
    interceptors: List<Interceptor3<INPUT, OUTPUT>>
) : InterceptorChain<INPUT, OUTPUT>(input, interceptors) {
    override val output: OUTPUT get() {
        return if (position < interceptors.size) {
            interceptors[position++].intercept(this)
        } else {
            onChainEnd()
        }
    }

    abstract fun onChainEnd(): OUTPUT
}
