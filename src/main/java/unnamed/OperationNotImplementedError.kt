/*
 * Error with a default message, for operations that have no implementation.
 */
package unnamed

class OperationNotImplementedError(message: String = "An operation is not implemented.") : Error(message)
