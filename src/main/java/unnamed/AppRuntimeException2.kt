/*
 * Unchecked, open exception whose four constructors pass message and cause straight to
 * RuntimeException.
 */
package unnamed

open class AppRuntimeException2 : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
