package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

/** This text drawn in [color]. */
fun CharSequence.withColor(color: Int): SpannableString {
    val span = SpannableString(this)
    span.setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

/** This text drawn with a fake bold stroke, which any font can show. */
fun CharSequence.withFakeBold(): SpannableString {
    val span = SpannableString(this)
    span.setSpan(FakeBoldSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

/** [text] that answers a tap through [span]; the text view needs a link movement method for it. */
fun withClickSpan(text: CharSequence, span: ClickableSpan): SpannableString {
    val spannable = SpannableString(text)
    spannable.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

private class FakeBoldSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isFakeBoldText = true
    }
}
