package unnamed

import android.view.View
import android.widget.TextView

/**
 * Collects text views that show some text.
 */
class ViewExtractFilter : Predicate<View> {
    override fun test(t: View): Boolean = t is TextView && !t.text.isNullOrEmpty()
}
