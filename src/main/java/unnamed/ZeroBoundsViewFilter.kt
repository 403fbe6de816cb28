/*
 * Passes only SimpleDraweeViews whose top-level drawable bounds are not all zero, and every other
 * view fails. A null drawable makes each comparison false, so such a drawee view passes.
 */
package unnamed

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

class ZeroBoundsViewFilter: Predicate<View> {
    override fun test(input: View): Boolean {
       if (input is SimpleDraweeView) {
           return !(input.topLevelDrawable?.bounds?.top == 0
                   && input.topLevelDrawable?.bounds?.right == 0
                   && input.topLevelDrawable?.bounds?.left == 0
                   && input.topLevelDrawable?.bounds?.bottom == 0)
       }
        return false
    }
}
