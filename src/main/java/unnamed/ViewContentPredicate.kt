package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * A predicate implementation that tests if a view contains meaningful content.
 * 
 * This predicate returns true if:
 * - The view has an LCP hybrid view tag
 * - The view is an ImageView or TextView
 * - The view is a ViewGroup with children
 * 
 * Returns false for:
 * - Empty ViewGroups
 */
class ViewContentPredicate : Predicate<View> {
    override fun test(input: View): Boolean {
        // The tag check comes first, so a tagged empty ViewGroup still counts as content.
        if (input.getTag(AnchorTags.lcpHybridView) != null) return true
        return when (input) {
            is ImageView, is TextView -> true
            is ViewGroup -> input.childCount != 0
            else -> false
        }
    }
}
