/*
 * Describes the Facebook entry in a share menu and hands sharing to IShareService under this
 * entry's key.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.netease.cloudmusic.share.framework.IShareService

class FacebookShareChannel : ShareItem() {
    override fun getLabel(context: Context?) = "Facebook"

    override fun getKey() = "facebook"

    override fun getIconRes(): Int = ShareDrawableIds.icon_share_facebook

    /**
     * A null activity or content is passed on unchanged.
     */
    override fun share(activity: Activity?, content: ShareContent2?) {
        ServiceLocator.instance.getService(IShareService::class.java).share(activity, getKey(), content)
    }
}
