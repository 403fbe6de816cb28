/*
 * Defines the Instagram share entry with a fixed icon, key and label. Sharing passes the activity,
 * this key and the content to IShareService.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.netease.cloudmusic.share.framework.IShareService

class InstagramShare : ShareItem() {
    override fun getIconRes() = ShareDrawableIds.icon_share_instagram

    override fun getKey(): String {
        return "instagram"
    }

    override fun getLabel(context: Context?): String {
        return "Instagram"
    }

    override fun share(activity: Activity?, content: ShareContent2?) {
        ServiceLocator.instance.getService(IShareService::class.java).share(activity, getKey(), content)
    }
}
