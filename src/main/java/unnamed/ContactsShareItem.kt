/*
 * Share target that opens the URL mapped to "rn_contacts" through KRouter, appending the share
 * content's string map as query parameters.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.ApplicationWrapper

class ContactsShareItem : ShareItem() {

    override fun getKey() = "Heatup"

    override fun getLabel(context: Context?): String {
        return ApplicationWrapper.getInstance().getString(R.string.common_friends)
    }

    override fun getIconRes() = DrawableIds.icon_share_heatup

    override fun share(activity: Activity?, shareContent: ShareContent2?) {
        // With no activity there is nothing to route from, so sharing is skipped silently.
        activity ?: return
        val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_contacts")).buildUpon()
        ((shareContent?.extraData as? StringMapHolder)?.getMap())?.let { dataMapping ->
            dataMapping.keys.forEach { key ->
                uri.appendQueryParameter(key, dataMapping[key])
            }
        }

        // Each map key becomes one query parameter after any query the mapped URL already has. For
        // example, {a=1} adds a=1. If extraData is missing or is not a StringMapHolder, no
        // parameters are added.
        val uriString = uri.build().toString()
        KRouter.routeInternal(activity, uriString)
    }
}
