package unnamed

/**
 * Told each time the observed view tree draws a frame.
 */
interface FrameCallback {
    fun doFrame()
}
