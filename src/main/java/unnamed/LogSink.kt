/*
 * A receiver of plain-text log messages, one string per call.
 */
package unnamed

interface LogSink {

    fun log(message: String)
}
