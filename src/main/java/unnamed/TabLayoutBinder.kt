/*
 * Gives the first two tabs a custom view and a title.
 */
package unnamed

import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator

class TabLayoutBinder(
    private val text: String,
    private val tabList: List<TabTitleView>
) : ColorTabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: ColorTabLayout.Tab, position: Int) {
        // Position 0 takes its title from R.string.fate_nearby and position 1 from the constructor
        // text. Any other position is left unconfigured, and tabList needs at least two entries or
        // indexing throws.
        when (position) {
            0 -> {
                tab.setCustomView(tabList[0].createView())
                tab.setText(tab.view.context.getString(R.string.fate_nearby))
            }
            1 -> {
                tab.setCustomView(tabList[1].createView())
                tab.setText(text)
            }
        }
    }
}
