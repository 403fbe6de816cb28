/*
 * Styles a ColorTabLayout once at construction with a black indicator 3dp high and 16dp long,
 * offset 7dp vertically, then scrolls to the first tab.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.utils.dp

class TabLayoutStyler(tabLayout: ColorTabLayout, context: Context) {

    init {
        tabLayout.apply {
            setSelectedTabIndicatorHeight(dp(3))
            setSelectedTabIndicatorLength(dp(16))
            setIndicatorVerticalOffset(dp(7))
            setSelectedTabIndicatorColor(context.resources.getColor(ColorResources5.black))
            setScrollPosition(0, 0f, true)
        }
    }
}
