/*
 * Reports room readiness and stream readiness together in one callback.
 */
package unnamed

interface RoomStateListener {
    fun onStateChanged(roomReady: Boolean, streamReady: Boolean)
}
