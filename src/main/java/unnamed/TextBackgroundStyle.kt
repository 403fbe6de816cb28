/*
 * Holds optional background and text settings for a text style; any field left null is simply not
 * set.
 */
package unnamed

import androidx.annotation.DrawableRes

/**
 * 文本样式
 *
 */
data class TextBackgroundStyle(
    @DrawableRes val textBgRes: Int? = null, // 背景资源
    val textBgBuilder: ImplicitBase? = null, // 背景创建器
    val textSize: Float? = null,
    val textStyle: Int? = null,
    val textRadius: Float? = null
) {
    /**
     * Overridden so the output reads "Style(...)" instead of the data class default name.
     */
    override fun toString(): String =
        "Style(textBgRes=$textBgRes, textBgBuilder=$textBgBuilder, textSize=$textSize, textStyle=$textStyle, textRadius=$textRadius)"
}
