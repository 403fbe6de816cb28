/*
 * On construction, gives the tab layout a selected indicator 3dp high and 16dp long, converting
 * each through dp() and truncating to Int.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.utils.dp

class TabIndicatorConfigurer(private val tabLayout: ColorTabLayout, context: Context) {
    init {
        tabLayout.setSelectedTabIndicatorHeight(3.dp().toInt())
        tabLayout.setSelectedTabIndicatorLength(16.dp().toInt())
    }
}
