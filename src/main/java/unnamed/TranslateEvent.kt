/*
 * Pairs an account id with an integer status value.
 */
package unnamed

data class TranslateEvent(val accId: String, val status: Int)
