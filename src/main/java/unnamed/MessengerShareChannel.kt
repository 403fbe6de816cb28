/*
 * Offers Messenger as a share target under the key "messenger" and passes the activity, that key
 * and the content to the IShareService found through ServiceLocator.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.netease.cloudmusic.share.framework.IShareService

class MessengerShareChannel : ShareItem() {
    override fun getKey() = "messenger"

    override fun getIconRes() = ShareDrawableIds.icon_share_messenger

    /**
     * The label is fixed and does not depend on the given context.
     */
    override fun getLabel(context: Context?): String {
        return "Messenger"
    }

    override fun share(activity: Activity?, content: ShareContent2?) {
        ServiceLocator.instance.getService(IShareService::class.java)
            .share(activity, key, content)
    }
}
