package unnamed

import android.app.Activity
import android.content.Context

import com.netease.cloudmusic.share.framework.IShareService

class FacebookShareChannel : ShareChannel() {
    override fun getLabel(context: Context?) = "Facebook"

    override fun getChannelId() = "facebook"

    override fun getIconRes(): Int = ShareDrawableIds.icon_share_facebook

    /**
     * Passes activity and params on unchecked, even when null, under channel id "facebook".
     */
    override fun share4(activity: Activity?, tz: ShareParams?) {
        ServiceLocator.instance.getService(IShareService::class.java).share(activity, getChannelId(), tz)
    }
}
