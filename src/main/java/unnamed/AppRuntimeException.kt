/*
 * Unchecked exception type whose four constructors pass the message and cause straight through to
 * RuntimeException.
 */
package unnamed

class AppRuntimeException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
