/*
 * Pairs a resource id with a size converted from dp to pixels once, at construction.
 */
package unnamed

import com.netease.cloudmusic.utils.DimensionUtils

class ResPixelSize(
    val resId: Int,
    sizeInput: Float
) {

    val sizePx: Int = DimensionUtils.dpToPx(sizeInput)

}
