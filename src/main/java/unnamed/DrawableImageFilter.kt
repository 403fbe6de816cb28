package unnamed

import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Collects plain image views that hold a drawable; Fresco views are judged by their drawable
 * bounds instead (ZeroBoundsViewFilter).
 */
class DrawableImageFilter : Predicate<View> {
    override fun test(t: View): Boolean = t is ImageView && t !is SimpleDraweeView && t.drawable != null
}
