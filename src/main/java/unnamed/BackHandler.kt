package unnamed

/**
 * Implementers answer back presses, using the exit flag, and must also handle release.
 */
interface BackHandler {

    fun onBackPressed2(exit: Boolean): Boolean

    fun release()
}
