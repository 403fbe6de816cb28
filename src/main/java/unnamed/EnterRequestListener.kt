/*
 * A room-enter callback that can also be given another RoomEnterCallback to attach.
 */
package unnamed

interface EnterRequestListener : RoomEnterCallback {
    fun attachListener(listener: RoomEnterCallback)
}
