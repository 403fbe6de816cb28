package unnamed

import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * How link text in a message is drawn: its colour (the theme colour unless given), and whether it
 * is underlined or bold. linkColor is the colour a link without its own colour takes.
 */
class LinkStyleConfig(
    val color: Int = ContextCompat.getColor(ApplicationWrapper.getInstance(), ColorIds.theme_100),
    val linkColor: Int = color,
    val underline: Boolean = false,
    val bold: Boolean = false
)
