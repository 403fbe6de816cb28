/*
 * Unchecked exception whose optional message and cause are passed unchanged to RuntimeException.
 */
package unnamed

internal class WrappedRuntimeException(message: String?, cause: Throwable?) :
  RuntimeException(message, cause)
