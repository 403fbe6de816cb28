/*
 * Record of a live room view; only liveRoomNo is readable from outside, because liveId and
 * viewDuration are private.
 */
package unnamed

class LiveViewRecord(private val liveId: Long, val liveRoomNo: Long, private val viewDuration: Long)
