/*
 * Unchecked exception carrying only a message, passed straight to RuntimeException.
 */
package unnamed

class ErrorMessageException(ems:String): RuntimeException(ems) {
}
