/*
 * Base for handlers bound to one view that react to scroll deltas, returning a Boolean for each
 * scroll.
 */
package unnamed

import android.view.View

public abstract class TouchGestureHandler<T : View>(public val view: T) {
    public abstract fun onScroll(dx: Float, dy: Float): Boolean
}
