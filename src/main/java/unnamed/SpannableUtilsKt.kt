/*
 * Returns a copy of the text with a VerticalImageSpan over all of it, drawing the drawable at a
 * fixed size with optional spacing on either side.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString

fun CharSequence.appendDrawable(
    drawable: Drawable,
    drawableWidth: Int,
    drawableHeight: Int,
    marginStart: Int = 0,
    marginEnd: Int = 0
): CharSequence {
    // Sets bounds on the passed drawable itself, so anything else using that same instance sees
    // the new size.
    drawable.setBounds(0, 0, drawableWidth, drawableHeight)
    val spannableString = SpannableString(this)
    val span = VerticalImageSpan(
        drawable,
        marginLeft = marginStart,
        marginRight = marginEnd
    )
    spannableString.setSpan(span, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}
