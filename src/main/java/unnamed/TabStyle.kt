/*
 * Builds a fixed set of tab bar style values from a context: theme color, text colors, paddings,
 * widths, background, divider, view ids and indicator height. All of them are set once in the init
 * block and are read-only afterwards. Values given in dp are converted to pixels there.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ThemeUtils

class TabStyle(context: Context) {
    val themeColor: Int

    val textColors: ColorStateList

    val paddingStart: Int

    val paddingTop: Int

    val paddingBottom: Int

    val tabPaddingEnd: Int

    val tabMinWidth: Int

    val tabMaxWidth: Int

    val background: ColorDrawable

    val divider: Drawable?

    val tabLayoutId: Int

    val viewPagerId: Int

    val indicatorHeight: Int

    init {
        themeColor = ColorResources5.theme_100
        // The first three states share white_40 and only the fourth gets white_100.
        textColors = ThemeUtils.newColorStateList(
            context.resources.getColor(ColorResources5.white_40),
            context.resources.getColor(ColorResources5.white_40),
            context.resources.getColor(ColorResources5.white_40),
            context.resources.getColor(ColorResources5.white_100)
        )
        paddingStart = 0
        tabPaddingEnd = 0
        tabMinWidth = DimensionUtils.dpToPx(16f)
        tabMaxWidth = 0
        // A transparent background lets whatever sits behind the tab bar show through.
        background = ColorDrawable(Color.TRANSPARENT)
        divider =
            CmBackgroundDrawables.createDrawable(context, -1.0f, 436207615, 0.0f, 0, 436207615, 436207615, -16777216, 0.0f)
        tabLayoutId = ViewIds.tabLayout
        viewPagerId = ViewIds.viewPager
        paddingTop = DimensionUtils.dpToPx(4f)
        paddingBottom = DimensionUtils.dpToPx(12f)
        indicatorHeight = DimensionUtils.dpToPx(3f)
    }
}
