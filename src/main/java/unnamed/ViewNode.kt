/*
 * Records a view's id, position and size, links to its parent node, and holds the view only
 * through a weak reference.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

class ViewNode(
    view: View,
    val viewId: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val parent: ViewNode? = null,   //父布局
) {
    val viewRef = WeakReference(view)
    /**
     * Fixed at construction; it reflects the view's type at that moment.
     */
    val isViewGroup = view is ViewGroup
    var timestamp: Long = 0
    var state = 0
}
