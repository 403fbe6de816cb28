/*
 * Carries a Throwable inside a coroutine context, where it can be read back with
 * context[ThrowableElement].
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ThrowableElement(@JvmField val cause: Throwable) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ThrowableElement>

    override val key: CoroutineContext.Key<*> = Key
}
