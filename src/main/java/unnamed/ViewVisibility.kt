/*
 * Shorthand extensions that set a View's visibility to GONE, INVISIBLE or VISIBLE.
 */
package unnamed

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}
