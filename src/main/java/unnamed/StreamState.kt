/*
 * Mutable per-stream flag, timestamp and count; isLive holds only for types 2000 and 2001.
 */
package unnamed

/**
 * 维护流的状态
 */
class StreamState(val type: Int) {

    var flag = false
    var timestamp = 0L
    var count = -1

    val isLive: Boolean
        get() {
            return type == 2000 || type == 2001
        }
}
