package unnamed

import android.text.SpannableStringBuilder
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta

/**
 * Fits the summary that the later providers made to the one-line message bar: line breaks become
 * spaces (spans are kept) and the ends are trimmed.
 */
class ExtraSessionViewMetaProvider : SessionViewMetaProvider<ReceivedSessionViewMeta>() {

    override fun buildSummary(chain: Stage2<ReceivedSessionViewMeta, CharSequence>): CharSequence {
        val output = chain.output
        if (output.isEmpty()) {
            return output
        }
        val builder = SpannableStringBuilder(output)
        for (i in builder.indices) {
            val c = builder[i]
            if (c == '\n' || c == '\r') {
                builder.replace(i, i + 1, " ")
            }
        }
        var end = builder.length
        while (end > 0 && builder[end - 1].isWhitespace()) end--
        if (end < builder.length) builder.delete(end, builder.length)
        var start = 0
        while (start < builder.length && builder[start].isWhitespace()) start++
        if (start > 0) builder.delete(0, start)
        return builder
    }
}
