/*
 * Pairs a canvas view with a uid that is 0 when not passed.
 */
package unnamed

import android.view.View

class CanvasInfo(val canvasView: View, val uid: Long = 0)
