/*
 * An enter-room callback that can also take other enter-room callbacks as attached children.
 */
package unnamed

interface ChildAwareNode : EnterRoomCallback {
    fun attachChild(enterRoomHandler: EnterRoomCallback)
}
