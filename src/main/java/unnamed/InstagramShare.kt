package unnamed

import android.app.Activity
import android.content.Context

import com.netease.cloudmusic.share.framework.IShareService

class InstagramShare : ShareChannel() {
    override val iconRes: Int
        get() = ShareDrawableIds.icon_share_instagram

    override fun getChannelKey(): String {
        return "instagram"
    }

    override fun getDisplayName(context: Context?): String {
        return "Instagram"
    }

    override fun share(activity: Activity?, content: ShareContent?) {
        // Delegates to IShareService with the key "instagram". A null activity or content is
        // passed through without a check.
        ServiceLocator.getService<IShareService>(IShareService::class.java).share(activity, getChannelKey(), content)
    }
}
