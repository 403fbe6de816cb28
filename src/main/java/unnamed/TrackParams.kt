/*
 * Tracking settings that outside code can read but only this class can set. The extras map can
 * still be changed by anyone.
 */
package unnamed

class TrackParams {
    var isLogged: Boolean = true
        private set

    var isEnabled: Boolean = true
        private set

    var name: String = ""
        private set

    val extras = mutableMapOf<String, Any>()
}
