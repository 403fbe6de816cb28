/*
 * Exposes a private flag, starting false, through a read-only JVM-static getter.
 */
package unnamed

object GlobalFlags {
    private var enabled: Boolean = false

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled
}
