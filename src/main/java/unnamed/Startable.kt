/*
 * Contract for components that callers can start and stop.
 */
package unnamed

abstract interface Startable {
    fun start()

    fun stop()
}
