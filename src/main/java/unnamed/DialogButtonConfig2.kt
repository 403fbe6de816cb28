/*
 * Describes a dialog button's label, color, text style and click action, and applies them all to a
 * TextView in bindTo. The label comes from content, else from stringRes, else is empty. The color
 * comes from color, else colorRes, else a default resource. An ActionTextItem bound with alpha
 * false is shown gray and disabled instead.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils

sealed class DialogButtonConfig2(
    private val content: CharSequence? = null,
    @StringRes private val stringRes: Int = 0,
    @ColorInt val color: Int? = null,
    @ColorRes val colorRes: Int = 0,
    private val style: LabelStyle = LabelStyle(),
    private val onClick: ((DialogHolder) -> Unit)? = null
) {

    protected fun getText(context: Context): CharSequence {
        return if (content.isNullOrEmpty()) {
            if (stringRes != 0) context.getString(stringRes) else ""
        } else {
            content
        }
    }

    private fun TextView.getTextColor() = when {
        color != null -> color
        colorRes != 0 -> resources.getColor(colorRes)
        else -> resources.getColor(ColorResources5.b_100)
    }

    open fun bindTo(
        dialog: CommonDialogFragment,
        textView: TextView,
        listener: View.OnClickListener? = null,
        alpha: Boolean = true
    ) {
        // For example, an ActionTextItem with alpha false gets Color.GRAY and isEnabled false,
        // while any other item, or alpha true, keeps the resolved color and stays enabled.
        val isActionText = this is ActionTextItem
        val color =
            if (isActionText && !alpha) {
                Color.GRAY
            } else {
                textView.getTextColor()
            }
        textView.setTextColor(color)
        // A disabled TextView does not perform clicks, so neither onClick nor listener runs in the
        // gray state.
        textView.isEnabled = !(isActionText && !alpha)

        textView.text = getText(textView.context)
        // The configured onClick runs first with a DialogHolder for the clicked view and the
        // dialog, then the extra listener.
        textView.setOnClickListener {
            onClick?.invoke(DialogHolder(it, dialog))
            listener?.onClick(it)
        }

        textView.setTypeface(
            if (style.style == TextStyleType.Bold) Typeface.DEFAULT_BOLD
            else Typeface.DEFAULT
        )
        // FakeBold keeps the DEFAULT typeface chosen above and only turns on fake-bold painting;
        // Bold uses DEFAULT_BOLD instead.
        if (style.style == TextStyleType.FakeBold) {
            textView.paint.setFakeBoldText(true)
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size)
        textView.gravity = style.gravity

        // Padding is given in dp and converted to pixels, applied as relative start, top, end,
        // bottom; when style.padding is null the view's padding is left unchanged.
        style.padding?.apply {
            textView.setPaddingRelative(
                DimensionUtils.dpToPx(marginStart),
                DimensionUtils.dpToPx(marginTop),
                DimensionUtils.dpToPx(marginEnd),
                DimensionUtils.dpToPx(marginBottom),
            )
        }
    }
}
