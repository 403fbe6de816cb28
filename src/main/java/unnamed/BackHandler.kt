package unnamed

/**
 * Implementers answer back presses, using the exit flag; release lets go of what they hold and
 * does nothing unless overridden.
 */
interface BackHandler {

    fun onBackPressed2(exit: Boolean): Boolean

    fun release() {
    }
}
