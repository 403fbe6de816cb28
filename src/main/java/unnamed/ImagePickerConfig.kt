/*
 * Holds image-picker settings: an item list, counters and flags, plus a strategy object that the
 * init block derives from the style number given at construction. fromUrls wraps each URL string
 * in a GiftItem and returns a style-2 config holding them.
 */
package unnamed

import com.netease.cloudmusic.image.browser.strategy.CropInfo
import java.io.Serializable

class ImagePickerConfig(style: Int) : Serializable {
    var items: ArrayList<GiftItem> = arrayListOf()
    private val style = style
    var strategy: MediaState
    var maxCount = 9
    var index = 0
    var enabled = true
    val isStyleFour: Boolean
        get() = style == 4
    private fun createStrategy(style: Int): MediaState {
        // Styles 2, 3, 4 and 5 each map to their own strategy type; any other value falls back to
        // RetainedConfig.
        return when (style) {
            2 -> ToggleViewModel()
            3 -> ThirdStyleState()
            4 -> DefaultPlugin()
            5 -> DefaultBase()
            else -> RetainedConfig()
        }
    }

    var cropInfo: CropInfo? = null

    companion object {
        fun fromUrls(url: ArrayList<String>): ImagePickerConfig {
            val giftItems = mutableListOf<GiftItem>()
            for (path in url) {
                giftItems.add(GiftItem(path))
            }
            return ImagePickerConfig(2).apply {
                items = ArrayList(giftItems)
            }
        }
    }

    init {
        strategy = createStrategy(style)
    }
}
