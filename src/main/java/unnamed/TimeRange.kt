/*
 * Holds mutable start and last times as Long, both starting at zero.
 */
package unnamed

class TimeRange {
    var startTime: Long = 0
    var lastTime: Long = 0
}
