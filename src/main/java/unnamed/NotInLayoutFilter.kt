/*
 * Passes only views that are not in the middle of a layout pass.
 */
package unnamed

import android.view.View

class NotInLayoutFilter : Predicate<View> {
    override fun test(input: View): Boolean {
        return !input.isInLayout
    }
}
