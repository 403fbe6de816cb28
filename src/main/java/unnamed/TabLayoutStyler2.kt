/*
 * Applies a fixed indicator style to a ColorTabLayout on construction. Height, length and vertical
 * offset are converted from dp, and the color comes from the resource named black. The layout then
 * scrolls to the first tab with no offset.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.utils.dp

class TabLayoutStyler2(
    private val tabLayout: ColorTabLayout,
    context: Context
) {

    init {
        tabLayout.setSelectedTabIndicatorHeight(3.dp())
        tabLayout.setSelectedTabIndicatorLength(16.dp())
        tabLayout.setIndicatorVerticalOffset(7.dp())
        tabLayout.setSelectedTabIndicatorColor(
            context.resources.getColor(
                ColorResources4.black
            )
        )
        tabLayout.setScrollPosition(
            0,
            0f,
            true
        )
    }
}
