/*
 * A continuation-like contract: a context plus resumeWith taking an untyped result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ResultContinuation<in T> {

    public val context: CoroutineContext

    public fun resumeWith(result: Any?)

}
