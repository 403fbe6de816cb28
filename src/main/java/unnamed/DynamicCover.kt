/*
 * Holds a cover's image url, optional decorated title and subtitle, and a background.
 */
package unnamed

data class DynamicCover(
    val url: String = "",
    val title: TxtDecoration? = null,
    val subTitle: TxtDecoration? = null,
    val background: String? = "",
    // 是否使用指定尺寸的 url
    val specifiedSizeUrl: Boolean = false,
)
