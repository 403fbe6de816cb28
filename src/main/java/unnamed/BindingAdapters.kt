package unnamed

import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.netease.appcommon.widget.BaeArrowItem

/**
 * Binding adapters for the content text of a [BaeArrowItem] row.
 */
object BindingAdapters {
    /**
     * A null text clears the content, which hides it.
     */
    @JvmStatic
    @BindingAdapter("arrowContent")
    fun bindText(item: BaeArrowItem, text: String?) {
        item.setContent(text ?: "")
    }

    /**
     * A null title shows an empty title.
     */
    @JvmStatic
    @BindingAdapter("arrowTitle")
    fun bindTitle(item: BaeArrowItem, title: String?) {
        item.setTitle(title ?: "")
    }

    @JvmStatic
    @BindingAdapter("arrowContentColor")
    fun bindTextColor(item: BaeArrowItem, @ColorInt color: Int) {
        item.contentTextView.setTextColor(color)
    }
}
