/*
 * Applies a BaseStyle to a view that sits in a FrameLayout: size, gradient background, padding and
 * gravity, and then makes the view visible. A null view, non-FrameLayout params or a null drawable
 * makes it return with nothing changed.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible

class ViewStyler(
    private val style: BaseStyle,
    private val paddingTop: Int,
    private val paddingBottom: Int,
    private val paddingLeft: Int,
    private val paddingRight: Int,
    private val gravity: Int,
) {
    fun applyTo(view: View?) {
        view ?: return
        val parent = view.layoutParams
        val frameParams = parent as? FrameLayout.LayoutParams ?: return

        // Checked before any change, so a style without a drawable leaves size, padding and
        // visibility untouched.
        val background = style.createGradientDrawable() ?: return
        frameParams.width = style.width
        frameParams.height = style.height
        frameParams.gravity = gravity
        view.background = background
        // setPadding takes left, top, right, bottom, which is not the order of the constructor
        // parameters.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        view.isVisible = true
    }
}
