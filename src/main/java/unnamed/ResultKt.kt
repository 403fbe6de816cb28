package unnamed

fun failure(exception: Throwable): Any =
    uk5.b(exception)

/**
 * If this is the type failure creates, its a field is thrown; any other value returns normally.
 */
fun Any?.throwOnFailure() {
    if (this is uk5.b) throw this.a
}
