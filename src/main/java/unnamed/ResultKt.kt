@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

fun failure(exception: Throwable): Any =
    Result.Failure(exception)

/**
 * If this is the type failure creates, its exception is thrown; any other value returns normally.
 */
fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw this.exception
}
