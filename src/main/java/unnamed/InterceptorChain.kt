/*
 * Abstract chain holding one input and an interceptor list, with a position counter that starts at
 * 0 for subclasses.
 */
package unnamed

abstract class InterceptorChain<INPUT, OUTPUT>(
    override val input: INPUT,
    protected val interceptors: List<Interceptor3<INPUT, OUTPUT>>
) : Stage2<INPUT, OUTPUT> {
    protected var position = 0
}
