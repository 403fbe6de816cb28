/*
 * Builds styled text from a TemplateCard by replacing each {?} marker, in order, with the matching
 * placeholder's text and giving that range a colour or a click span. It then runs Linkify over the
 * result for bare http or https addresses and swaps the URLSpans it finds for NoUnderLineLinkSpan.
 * setTemplateText shows the result with a movement method so the spans respond to taps.
 */
package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import java.util.regex.Pattern
import meta.TemplateCard
import parser.NoUnderLineLinkSpan
import parser.UrlClickSpan

/**
 * Matches an http or https scheme, a host of letters, digits, dots and hyphens, an optional port,
 * and an optional trailing path.
 */
private val URL_PATTERN = Pattern.compile(
    "(http|https)://[-a-zA-Z0-9.]+(:(6553[0-5]|655[0-2][0-9]|65[0-4][0-9][0-9]|6[0-4][0-9][0-9][0-9]|\\\\d{2,4}|[1-9]))?([a-zA-Z0-9\\\\.\\\\-~!@#\$%^&*+?:_/=<>]*)?"
)

fun buildTemplateText(
    templateContent: TemplateCard?,
    linkStyleConfig: LinkStyleConfig = LinkStyleConfig()
):
        SpannableStringBuilder? {
    // Returns null when the card is missing or its template is empty.
    if (templateContent == null || TextUtils.isEmpty(templateContent.getTemplate())) {
        return null
    }
    val placeholderSize =
        if (templateContent.getPlaceholderList() == null) 0 else templateContent.getPlaceholderList().size
    val templateText = SpannableStringBuilder(templateContent.getTemplate())
    // Each search restarts from the beginning. That works because replaced markers are gone, but a
    // placeholder text that itself contains {?} is found again by the next search.
    var seekTempIndex = TextUtils.indexOf(templateText, "{?}")
    var placeholderIndex = 0
    while (seekTempIndex > -1) {
        val placeholder = if (placeholderIndex < placeholderSize)
            templateContent.getPlaceholderList()?.get(placeholderIndex)
        else
            null
        // Stops at the first missing placeholder, leaving any remaining markers as literal text. A
        // template with three markers and two placeholders keeps its third {?}.
        if (placeholder == null) {
            break
        }
        // Replaces the three marker characters. In "Hi {?}!", with text Tom at index 3, the span
        // covers 3 to 6. A null text counts as length 0.
        templateText.replace(seekTempIndex, seekTempIndex + 3, placeholder.text)
        val end = seekTempIndex + (placeholder.text?.length ?: 0)
        // Types other than COLOR and URL only insert text, with no span.
        if (placeholder.type == "COLOR") {
            templateText.setSpan(
                ForegroundColorSpan(parseColor(placeholder.color)),
                seekTempIndex,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (placeholder.type == "URL") {
            // A URL placeholder with no url is styled like COLOR.
            if (TextUtils.isEmpty(placeholder.url)) {
                templateText.setSpan(
                    ForegroundColorSpan(parseColor(placeholder.color)),
                    seekTempIndex,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                // An empty colour falls back to the configured link colour.
                val color = if (placeholder.color
                        .isNullOrEmpty()
                ) linkStyleConfig.linkColor else parseColor(
                    placeholder.color
                )
                val urlClickSpan = UrlClickSpan(
                    placeholder.text,
                    placeholder.url,
                    color,
                    placeholder.params,
                    linkStyleConfig,
                    placeholder.isUnderLine
                )
                templateText.setSpan(
                    urlClickSpan,
                    seekTempIndex,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        placeholderIndex++
        seekTempIndex = TextUtils.indexOf(templateText, "{?}")
    }
    // The empty scheme prefix leaves each matched text as the link target.
    Linkify.addLinks(templateText, URL_PATTERN, "")
    replaceUrlSpans(templateText)
    return templateText
}

/**
 * 解析用户颜色字符串
 *
 * @param colorString 颜色字符串
 */
fun parseColor(colorString: String?): Int {
    return try {
        // Null or empty input still goes to Color.parseColor, which throws, so the result is
        // white. A string without # gets one, so FF0000 becomes #FF0000.
        if (colorString == null || colorString.isEmpty()) {
            Color.parseColor(colorString)
        } else if (colorString.contains("#")) {
            Color.parseColor(colorString)
        } else {
            Color.parseColor("#$colorString")
        }
    } catch (e: RuntimeException) {
        e.printStackTrace()
        Color.WHITE
    }
}

/**
 * 把模板文本显式到TextView中
 *
 * @param textView       显示的容器
 * @param builder        模板文本
 */
fun setTemplateText(textView: TextView, builder: SpannableStringBuilder?) {
    textView.text = builder
    // ClickableSpans react to taps only when the TextView has a link movement method.
    textView.movementMethod = SafeLinkMovementMethod
}

/**
 * 在已经利用Linkify的addLinks 方法为TextView添加了链接span。而这个链接span需要换成我们自己定制的span。
 *
 * @param spannable
 */
fun replaceUrlSpans(spannable: Spannable) {
    val spans = spannable.getSpans(
        0,
        spannable.length, URLSpan::class.java
    )
    // Start and end are read before removeSpan, because a removed span has no position.
    for (span in spans) {
        //no underline for url click
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(
            NoUnderLineLinkSpan(span.url),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
