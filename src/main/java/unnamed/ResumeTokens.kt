/*
 * Holds the single shared RESUME_TOKEN BracketedSymbol instance.
 */
package unnamed

object ResumeTokens {
    val RESUME_TOKEN = BracketedSymbol("RESUME_TOKEN")
}
