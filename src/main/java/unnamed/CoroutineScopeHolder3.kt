/*
 * Abstract base that privately keeps a CoroutineContextHolder given at construction.
 */
package unnamed

abstract class CoroutineScopeHolder3(private val scope: CoroutineContextHolder)
