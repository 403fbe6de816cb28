/*
 * Base class for a coroutine context element that keeps the key it was built with.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@Suppress("EXPERIMENTAL_API_USAGE")
abstract class AbstractCoroutineContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
