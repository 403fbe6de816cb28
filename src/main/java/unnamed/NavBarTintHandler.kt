/*
 * Handles the nav_bar_tint_color URI parameter. It parses the value as a color with a # prefixed,
 * sets it as both the status bar and the navigation bar tint, then applies the config again.
 */
package unnamed

import android.graphics.Color
import android.net.Uri
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

/**
 * Applies the `nav_bar_tint_color` query parameter to the immersive config.
 * */
internal class NavBarTintHandler<T>(
    private val immersive2: ActivityImmersionHelper<T, BaseImmersivePresenter<T>>,
    private val config: BaseImmersivePresenter<T>
) : UriParamMatcher(immersive2, "nav_bar_tint_color") where T : CommonActivity, T : ImmersiveHost {
    /**
     * Always returns true, even when parsing fails. A value such as FF0000 becomes red, while an
     * invalid one throws before any setter runs, is logged, and leaves the config unchanged.
     */
    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        try {
            val colorInt = Color.parseColor("#$queryParam")
            config.setStatusBarTintColor(colorInt)
            config.setNavigationBarTintColor(colorInt)
            immersive2.applyBuilderWithMenu(config)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return true
    }
}
