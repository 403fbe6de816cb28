/*
 * On construction, styles the image browser toolbar. The title, back and menu icons get color -1,
 * which is opaque white as an ARGB int. Immersive mode is turned off, and the toolbar and status
 * bar are both filled with the image toolbar color.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import com.netease.cloudmusic.image.browser.ImageBrowserActivity

class ImageBrowserToolbarConfig(activity: ImageBrowserActivity) : BaseImmersivePresenter<ImageBrowserActivity>(activity) {
    init {
        setTitleColor(-1)
        setBackIconColor(-1)
        setMenuIconColor(-1)
        setImmersiveEnabled(false)
        val color = activity.resources.getColor(ColorRes4.image_toolbarColor)
        setToolbarBackground(ColorDrawable(color))
        setStatusBarBackground(ColorDrawable(color))
    }
}
