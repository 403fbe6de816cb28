package unnamed

/**
 * Single-method supplier; get returns the room's non-null LiveRoomComponents.
 */
interface ValueProvider11 {
    fun get(): LiveRoomComponents
}
