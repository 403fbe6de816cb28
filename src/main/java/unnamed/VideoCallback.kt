package unnamed

/**
 * Lets the owner of a simple video plugin take a tap on the video: intercept returns true when it
 * handled the tap, so the plugin does not toggle play and pause.
 */
interface VideoCallback {
    fun intercept(): Boolean
}
