/*
 * Holds a session's anchor flag and optional token, fixed at creation, plus a mutable timestamp
 * and mute state.
 */
package unnamed

class LiveSession(anchor: Boolean, token: String? = null) {
    var timestamp: Long = 0
    val anchorFlag: Boolean = anchor
    var muted: Boolean = false
    val token: String? = token
}
