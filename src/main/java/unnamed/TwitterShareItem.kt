package unnamed

import android.app.Activity
import android.content.Context
import com.netease.cloudmusic.share.framework.IShareService

class TwitterShareItem : ShareChannel() {
    /**
     * Sharing is left to IShareService, given this item's key and the content.
     */
    override fun share6(activity: Activity?, tz: ShareContent2?) {
        ServiceLocator.instance.getService(IShareService::class.java).share(activity,  key, tz)
    }
    override fun getIconRes(): Int {
        return ShareDrawableIds.icon_share_twitter;
    }

    override fun getKey(): String {
        return "twiter"
    }

    override fun getTitle(context: Context?): String {
        return "Twitter"
    }
}
