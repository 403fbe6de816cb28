package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the beauty settings list: its type, icons (plain and selected), title, the current
 * intensity (0 to 1), the remote default intensity and whether it is the selected entry.
 */
class BeautySettingItem(
    val type: BeautyType,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
    @StringRes val title: Int,
    var intensity: Float
) {
    var defaultIntensity: Float = 0f

    var itemSelected: Boolean = false
}
