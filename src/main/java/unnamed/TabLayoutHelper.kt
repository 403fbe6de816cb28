package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.ui.tab.ColorTabLayout

/**
 * Gives a [ColorTabLayout] the app's tab look: the indicator colour and height, the background and
 * the paddings of a [TabStyle]. Building one styles the layout with the default [TabStyle].
 */
class TabLayoutHelper(tabLayout: ColorTabLayout, context: Context) {

    init {
        applyStyle(tabLayout, TabStyle(context))
    }

    companion object {
        @JvmStatic
        fun applyStyle(tabLayout: ColorTabLayout, style: TabStyle) {
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(tabLayout.context, style.themeColor))
            tabLayout.setSelectedTabIndicatorHeight(style.indicatorHeight)
            tabLayout.background = style.background
            tabLayout.setPadding(style.paddingStart, style.paddingTop, style.tabPaddingEnd, style.paddingBottom)
        }
    }
}
