/*
 * Callbacks with a position and a total count; onPositioned also gives the view.
 */
package unnamed

import android.view.View

interface PositionListener {
    fun onPositioned(position: Int, count: Int, view: View)
    fun onPositionChanged(position: Int, count: Int)
}
