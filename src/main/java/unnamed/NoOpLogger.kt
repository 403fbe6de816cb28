/*
 * Open logger that discards every message; subclasses can override log.
 */
package unnamed

open class NoOpLogger : MessageLogger {

    override fun log(message: String?) {
        // no operation
    }

}
