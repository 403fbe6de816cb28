/*
 * A Throwable-consuming function that also requires a handleError accepting null.
 */
package unnamed

abstract class ThrowableCallback : Function1<Throwable, Unit> {
    abstract fun handleError(t: Throwable?)
}
