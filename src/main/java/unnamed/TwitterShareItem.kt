/*
 * Share entry with a fixed icon, key and label; its share call hands the activity, key and content
 * to the IShareService found through ServiceLocator.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.netease.cloudmusic.share.framework.IShareService

class TwitterShareItem : ShareItem() {
    override fun share(activity: Activity?, tz: ShareContent2?) {
        ServiceLocator.instance.getService(IShareService::class.java).share(activity,  key, tz)
    }
    override fun getIconRes(): Int {
        return ShareDrawableIds.icon_share_twitter;
    }

    override fun getKey(): String {
        return "twiter"
    }

    override fun getLabel(context: Context?): String {
        return "Twitter"
    }
}
