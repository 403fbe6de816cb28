/*
 * Accepts a view only if it is VISIBLE, has positive width and height, and has alpha above zero.
 */
package unnamed

import android.view.View

internal class VisibleViewPredicate : Predicate<View> {
    override fun test(input: View): Boolean {
        with(input) {
            return visibility == View.VISIBLE
                    && width > 0
                    && height > 0
                    && alpha > 0
        }
    }
}
