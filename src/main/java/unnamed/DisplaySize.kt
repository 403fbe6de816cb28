/*
 * Holds two width and height pairs, all private and defaulting to zero.
 */
package unnamed

class DisplaySize(
    private var drawWidth: Int = 0,
    private var drawHeight: Int = 0,
    private var viewWidth: Int = 0,
    private var viewHeight: Int = 0
)
