/*
 * Turns a notice template into styled text. Each brace-wrapped placeholder is looked up whole in
 * the map and replaced by a sized remote image span or by colored, optionally bold text. Text
 * between placeholders is copied unchanged. setTextWithSpans attaches every BetterImageSpan
 * drawable to a ChatTextView before setting the text.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.graphics.ColorUtils
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.appcommon.widget.ChatTextView
import com.netease.cloudmusic.live.demo.notice.meta.NoticeContent
import com.netease.cloudmusic.live.demo.notice.widget.ImageLoadingDrawable
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.play.drawable.RemoteImageDrawable
import java.util.regex.Pattern

fun buildNoticeText(context: Context, input: String, noticeContents: Map<String, NoticeContent>?): CharSequence {
    val out = SpannableStringBuilder()
    // The lazy match stops at the first closing brace, so "{a}x{b}" yields two placeholders, not
    // one.
    val pattern = Pattern.compile("\\{(.*?)\\}")
    val matcher = pattern.matcher(input)
    var lastEnd = 0
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        val instructions = input.subSequence(start, end)
        // Keys keep their braces, for example "{name}".
        val noticeContent = noticeContents?.get(instructions.toString())
        if (lastEnd < start) {
            out.append(input.subSequence(lastEnd, start))
        }
        if (noticeContent != null) {
            val content = noticeContent.content
            val replacement = run {
                val image = noticeContent.image
                // An image with an empty URL falls back to styled text.
                if (image != null && image.url.isNotEmpty()) {
                    // dp sizes become pixel bounds, and the image URL is requested at that same
                    // pixel size.
                    val width = DimensionUtils.dpToPx(image.width)
                    val height = DimensionUtils.dpToPx(image.height)
                    val drawable: Drawable = if (image.rounded) {
                        ImageLoadingDrawable().apply {
                            setBounds(0, 0, width, height)
                            setPlaceholder(ColorDrawable(0x1affffff))
                            load(context, ImageUrlUtils.getSpecifiedSizeUrl(image.url, width, height))
                        }
                    } else {
                        RemoteImageDrawable().apply {
                            setBounds(0, 0, width, height)
                            setFallbackDrawable(ColorDrawable(0x1affffff))
                            loadImage(context, ImageUrlUtils.getSpecifiedSizeUrl(image.url, width, height))
                        }
                    }
                    // The image span covers all three placeholder characters, so only the drawable
                    // is shown.
                    val ss = SpannableString("icn")
                    ss.setSpan(BetterImageSpan(drawable, 2), 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ss
                } else {
                    // White stays when the color string fails to parse. Alpha is multiplied by 255
                    // and truncated, so 0.5 gives 127.
                    var color = Color.WHITE
                    try {
                        color = ColorUtils.setAlphaComponent(Color.parseColor(noticeContent.color), (255 * noticeContent.alpha).toInt())
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                    val ss = content.withColor(color)
                    if (noticeContent.bold) {
                        ss.withFakeBold()
                    } else {
                        ss
                    }
                }
            }
            out.append(replacement)
        }
        // lastEnd moves past every placeholder, matched or not, so placeholders with no entry or a
        // null map vanish from the output.
        lastEnd = end
    }
    // Text after the last placeholder, or the whole input when nothing matched, is appended here.
    if (lastEnd < input.length) {
        out.append(input.subSequence(lastEnd, input.length))
    }
    return out
}

fun ChatTextView.setTextWithSpans(content: CharSequence) {
    // The shown text gets one trailing space, and the copy leaves the caller's content unchanged.
    val text = SpannableStringBuilder(content).append(" ")
    // Spans are read only from SpannableString or SpannableStringBuilder input; any other
    // CharSequence attaches no drawables.
    val spans = when (content) {
        is SpannableString -> content.getSpans(0, content.length, BetterImageSpan::class.java)
        is SpannableStringBuilder -> content.getSpans(0, content.length, BetterImageSpan::class.java)
        else -> null
    }
    spans?.forEach {
        it.drawable?.let { d -> attachDrawable(d) }
    }
    setText(text)
}
