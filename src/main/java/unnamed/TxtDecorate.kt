/*
 * Text styling spec: text, color resource, a one-line limit and an 18dp size by default, plus
 * margins. Only marginStart is mutable.
 */
package unnamed

import com.netease.cloudmusic.utils.dpF

public data class TxtDecorate(
    val text: CharSequence = "",
    val textColorRes: Int = ColorResourceIds.white,
    val maxLines: Int = 1,
    val textSize: Float = dpF(18),
    var marginStart: Float = 0f,
    val marginTop: Float = 0f,
    val marginEnd: Float = 0f,
    val marginBottom: Float = 0f,
    val fontBold: Boolean = false
) {
}
