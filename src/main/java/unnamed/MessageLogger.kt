/*
 * Sink for log messages; implementations receive each string, possibly null.
 */
package unnamed

interface MessageLogger {

    fun log(msg: String?)
}
