package unnamed

/**
 * Puts the milliseconds since [startTime] (a System.currentTimeMillis value) into the event's
 * _time field.
 */
fun appendElapsedTime(event: BILogEvent, startTime: Long) {
    event.time = (System.currentTimeMillis() - startTime).toString()
}
