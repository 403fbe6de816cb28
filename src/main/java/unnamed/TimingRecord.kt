/*
 * Mutable timing record keyed by a hash, holding its times, duration, finished flag and errors.
 */
package unnamed

class TimingRecord(val hash: Int) {
    var finished = false
    var startTime = 0L
    var endTime = 0L
    var duration = 0L
    var error: Throwable? = null
    var cause: Throwable? = null
}
