/*
 * Interceptor chain over Boolean results that yields true when the end of the chain is reached.
 */
package unnamed

internal class BooleanInterceptor<T>(input: T, interceptors: List<Interceptor3<T, Boolean>>): InterceptorChain3<T, Boolean>(input, interceptors) {

    override fun onChainEnd(): Boolean {
        return true
    }
}
