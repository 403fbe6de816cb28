package unnamed

import androidx.annotation.ColorRes

/**
 * A line of text drawn over a dynamic cover: the text, its colour and size (px), bold or not, its
 * margins (px) and how many lines it may take.
 */
data class TxtDecoration(
    val text: String = "",
    @ColorRes val textColorRes: Int = android.R.color.white,
    val textSize: Int = 0,
    val isFontBold: Boolean = false,
    val marginStart: Int = 0,
    val marginTop: Int = 0,
    val marginEnd: Int = 0,
    val maxLines: Int = 1
)
