/*
 * A process-wide mutable flag that is false at start and after reset.
 */
package unnamed

object GlobalFlag {
    var enabled: Boolean = false

    fun reset() {
        enabled = false
    }
}
