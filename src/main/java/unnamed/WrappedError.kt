/*
 * An Error that carries a nullable message and a nullable cause.
 */
package unnamed

class WrappedError(message: String?, cause: Throwable?) : Error(message, cause)
