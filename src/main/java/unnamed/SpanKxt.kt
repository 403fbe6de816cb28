package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Builds styled text: the block joins pieces made with [bold] and [normal] and its result is the
 * text.
 */
fun spanKxt(block: () -> CharSequence): CharSequence = block()

fun CharSequence.bold(): SpannableStringBuilder = styled(this, Typeface.BOLD)

fun CharSequence.normal(): SpannableStringBuilder = styled(this, Typeface.NORMAL)

private fun styled(text: CharSequence, style: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    builder.setSpan(StyleSpan(style), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
