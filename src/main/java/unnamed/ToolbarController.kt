/*
 * Holds toolbar and status bar settings for an immersive host: colors, offset, tints, layout and
 * view ids, icon resources, and two drawables that start transparent. toolbarId, statusBarEnabled,
 * closeIconRes, statusBarViewId and visible can only be set inside this class.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable

open class ToolbarController<T : ImmersiveHost>(val host: T) {
    var statusBarHeight = 0

    var backgroundColor = 0
    var contentOffset = 0
    var tintList: ColorStateList? = null
    var iconTint = 0
    var toolbarId = ToolbarIds.toolbar
        private set
    var toolbarLayoutId = LayoutIds3.common_toolbar

    var dividerEnabled = true
    var navigationEnabled = true
    var statusBarEnabled = true
        private set

    var backIconRes = DrawableIds6.actionbar_back
    var closeIconRes = DrawableIds6.actionbar_close
        private set

    var statusBarViewId = ToolbarIds.statusBarView
        private set

    var backDrawable: ColorDrawable = ColorDrawable(0)
    var foregroundDrawable: ColorDrawable = ColorDrawable(0)

    var visible = false
        private set
}
