/*
 * Share entry for WhatsApp with a fixed icon, key and label. share passes the activity, the key
 * "whatsapp" and the content to the IShareService from ServiceLocator.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.netease.cloudmusic.share.framework.IShareService

class WhatsAppShareItem : ShareItem() {
    override fun getIconRes() = ShareDrawableIds.icon_share_whatsapp

    override fun getKey() = "whatsapp"

    override fun getLabel(context: Context?) = "WhatsApp"

    override fun share(activity: Activity?, params: ShareContent2?) {
        val shareService = ServiceLocator.instance.getService(IShareService::class.java)
        shareService.share(activity, getKey(), params)
    }
}
