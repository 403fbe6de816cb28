/*
 * Immutable value that pairs a lock type code with a live room number.
 */
package unnamed

data class LockTypeRequest(val lockType: Int, val liveRoomNo: Long)
