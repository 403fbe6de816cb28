/*
 * A TextItem that also carries an enabled flag set at construction; every other argument goes
 * straight to TextItem.
 */
package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

open class ActionTextItem(
    content: CharSequence? = null,
    @StringRes stringRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources5.theme_100,
    style: LabelStyle = LabelStyle(),
    onClick: ((DialogHolder) -> Unit)? = null,
    initEnable: Boolean = true
) : TextItem(content, stringRes, color, colorRes, style, onClick) {

    /**
     * A val copied from initEnable, so it cannot change after construction.
     */
    val isEnabled: Boolean = initEnable
}
