/*
 * Read-only pair of flags, isMatching and isVChat, exposed by implementers.
 */
package unnamed

interface ChatState2 {
    val isMatching: Boolean
    val isVChat: Boolean
}
