/*
 * Predicate that passes only views with no tag under AnchorTags.lcpIgnoreView.
 */
package unnamed

import android.view.View

class LcpIgnoreViewFilter : Predicate<View> {

    override fun test(input: View): Boolean =
        input.getTag(AnchorTags.lcpIgnoreView) == null
}
