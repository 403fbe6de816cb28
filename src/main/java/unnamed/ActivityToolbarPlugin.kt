/*
 * Sets up an immersive toolbar presenter for an ActivityBase. Its constructor turns on the
 * divider, bottom bar, navigation and immersive mode. It also sets the toolbar layout, a dark back
 * icon, a black tint list, a white background drawable and a white icon tint.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.netease.appcommon.base.ActivityBase

open class ActivityToolbarPlugin(activity: ActivityBase) :
    BaseImmersivePresenter<ActivityBase>(activity) {
    /**
     * Kotlin runs this block before any subclass init block, so a subclass can replace these
     * settings in its own init.
     */
    init {
        setDividerEnabled(true)
        setBottomBarVisible(true)
        setNavigationEnabled(true)
        setToolbarLayoutId(LayoutIds.bae_toolbar)
        setBackIconRes(DrawableIds.icon_back_dark_24)
        setTintList(ColorStateList.valueOf(Color.BLACK))
        setBackground(ColorDrawable(Color.WHITE))
        setStatusBarHeight(Color.BLACK)
        setBackgroundColor(Color.BLACK)
        setContentOffset(Color.BLACK)
        setImmersiveEnabled(true)
        setIconTint(Color.WHITE)
    }
}
