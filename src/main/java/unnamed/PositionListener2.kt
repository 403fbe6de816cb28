/*
 * Callback that receives a new integer position.
 */
package unnamed

interface PositionListener2 {
    fun onPositionChanged(position: Int)
}
