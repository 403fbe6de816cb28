package unnamed

/**
 * Builds the room's plugins for one room page; each call gives a new bundle.
 */
interface RoomPluginProvider {
    fun get(): RoomPluginBundle
}
