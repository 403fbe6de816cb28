/*
 * Passes a view only if it is an ImageView whose drawable is a bitmap, nine-patch, animation or
 * picture drawable. Other views, and an ImageView with no drawable, fail.
 */
package unnamed

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView

class BitmapImageViewPredicate : Predicate<View> {
    override fun test(input: View): Boolean {
        return if (input is ImageView) {
            (input.drawable is BitmapDrawable || input.drawable is NinePatchDrawable || input.drawable is AnimationDrawable || input.drawable is PictureDrawable)
        } else false
    }
}
