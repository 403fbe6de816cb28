package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * The toolbar and window settings of one activity, which ActivityImmersionHelper applies: whether a
 * toolbar is shown above the content (dividerEnabled), whether the status bar is transparent
 * (bottomBarVisible), a fitting full-screen wrapper, dark status-bar text (immersiveEnabled), the
 * title, the window background and the colours. The setters are the names that callers use; each
 * writes one setting.
 */
open class BaseImmersivePresenter<T : ImmersiveHost>(host: T) : ToolbarController<T>(host) {
    var isBottomBarVisible = false
    var isImmersiveEnabled = false
    var isFullScreen = false
    var title: CharSequence? = null
    var background: Drawable? = null

    var isDividerEnabled: Boolean
        get() = dividerEnabled
        @JvmName("setDividerEnabledValue") set(value) {
            dividerEnabled = value
        }

    val isNavigationEnabled: Boolean get() = navigationEnabled

    @JvmName("applyDividerEnabled")
    fun setDividerEnabled(enabled: Boolean) {
        dividerEnabled = enabled
    }

    fun setShowToolbar(show: Boolean) = setDividerEnabled(show)

    fun setToolbarVisible(visible: Boolean) = setDividerEnabled(visible)

    @JvmName("applyNavigationEnabled")
    fun setNavigationEnabled(enabled: Boolean) {
        navigationEnabled = enabled
    }

    @JvmName("applyBottomBarVisible")
    fun setBottomBarVisible(visible: Boolean) {
        isBottomBarVisible = visible
    }

    fun setTransparentStatusBar(transparent: Boolean) = setBottomBarVisible(transparent)

    @JvmName("applyImmersiveEnabled")
    fun setImmersiveEnabled(enabled: Boolean) {
        isImmersiveEnabled = enabled
    }

    fun setImmersive(immersive: Boolean) = setImmersiveEnabled(immersive)

    @JvmName("applyFullScreen")
    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    fun setFitSystemWindow(fit: Boolean) = setFullScreen(fit)

    @JvmName("applyTitle")
    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    @JvmName("applyBackground")
    fun setBackground(drawable: Drawable?) {
        background = drawable
    }

    fun setBackgroundDrawable(drawable: Drawable?) = setBackground(drawable)

    @JvmName("applyToolbarLayoutId")
    fun setToolbarLayoutId(layoutId: Int) {
        toolbarLayoutId = layoutId
    }

    @JvmName("applyBackIconRes")
    fun setBackIconRes(res: Int) {
        backIconRes = res
    }

    @JvmName("applyTintList")
    fun setTintList(tint: ColorStateList?) {
        tintList = tint
    }

    /** The toolbar's title colour. */
    @JvmName("applyStatusBarHeight")
    fun setStatusBarHeight(color: Int) {
        statusBarHeight = color
    }

    fun setTitleColor(color: Int) = setStatusBarHeight(color)

    /** The toolbar's subtitle colour. */
    @JvmName("applyBackgroundColor")
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /** The tint of the toolbar's back and menu icons. */
    @JvmName("applyContentOffset")
    fun setContentOffset(color: Int) {
        contentOffset = color
    }

    fun setBackIconColor(color: Int) = setContentOffset(color)

    fun setMenuIconColor(color: Int) = setContentOffset(color)

    /** The navigation bar's colour. */
    @JvmName("applyIconTint")
    fun setIconTint(color: Int) {
        iconTint = color
    }

    fun setNavigationBarTintColor(color: Int) = setIconTint(color)

    fun setToolbarBackground(drawable: ColorDrawable?) {
        backDrawable = drawable ?: ColorDrawable(0)
    }

    fun setStatusBarBackground(drawable: ColorDrawable) {
        foregroundDrawable = drawable
    }

    fun setStatusBarTintColor(color: Int) = setStatusBarBackground(ColorDrawable(color))

    fun setStatusBarColor(color: Int) = setStatusBarTintColor(color)

    fun setDarkStatusBar(dark: Boolean) = setImmersiveEnabled(dark)

    fun setStatusBarDarkFont(dark: Boolean) = setDarkStatusBar(dark)
}
