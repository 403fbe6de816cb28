/*
 * Data binding adapter that fills a TextView with a label followed by a formatted sort number. The
 * label is drawn in one color, and the number in a theme color and bold. For sort 3 with a
 * six-character label plus its space, [0,6) gets b_100 and [6,end) gets theme_100 plus bold.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter

object ApplyMineSortBinding {

    @JvmStatic
    @BindingAdapter("currentSort")
    fun bindCurrentSort(view: TextView, sort: Int) {
        // A negative sort leaves whatever text the view already shows.
        if (sort < 0) return

        val builder = SpannableStringBuilder()

        // The trailing space belongs to the label span, so the number's styling starts right after
        // it.
        val part1 = "${view.context.getString(StringResourceIds5.chatRoom_applyMineSort)} "
        val partFormat = view.context.getString(StringResourceIds5.chatRoom_applyMineSortNum)

        builder.append(part1)

        // The number is passed as a String, so the format resource needs a placeholder that
        // accepts a string.
        val part2 = String.format(partFormat, sort.toString())

        builder.append(part2)

        builder.setSpan(
            ForegroundColorSpan(getAppColor(ColorResources4.b_100)),
            0,
            part1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(getAppColor(ColorResources4.theme_100)),
            part1.length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            part1.length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        view.text = builder
    }
}
