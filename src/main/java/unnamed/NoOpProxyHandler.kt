package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Empty handler for [InvocationHandler]
 * @see InvocationHandler
 */
object NoOpProxyHandler : InvocationHandler {

    /**
     * Ignores every proxied call. As a Kotlin override, it returns Unit.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
    }
}
