/*
 * An exception that carries a numeric error code beside its message.
 */
package unnamed

class ErrorCodeException(val code: Int, message: String) : Exception(message)
