/*
 * Base for binders that fill a view from data and react to events on a container view.
 */
package unnamed

import android.view.View

abstract class ItemBinder<T> {

    abstract fun onBind(view: View, data: T)

    abstract fun onEvent(container: View, char: Char, boolean: Boolean, tag: String)
}
