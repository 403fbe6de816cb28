/*
 * Configures the Facebook SDK and captures deferred app link data. init enables automatic event
 * logging and auto-init, enables codeless debug logging only in debug builds, fully initializes
 * the SDK, and then requests deferred link data. The callback logs what arrived. When there is a
 * target URI, it passes the URI string paired with its deep_link_sub1 value to
 * SessionUtils.setValueSafely, targeting AppsFlyerManager's deep link data.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.netease.appcommon.init.AppsFlyerManager
import com.netease.cloudmusic.utils.AppUtils
import com.netease.live.im.utils.SessionUtils

object FacebookDeepLinkHandler {

    fun init(application: Application) {
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setCodelessDebugLogEnabled(AppUtils.isAppDebug())
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppLinkData.fetchDeferredAppLinkData(application) {
            handleDeepLink(it)
        }
    }

    private fun handleDeepLink(data: AppLinkData?) {
        val deepLinkUri: Uri? = data?.targetUri
        val deepLinkBundle: Bundle? = data?.argumentBundle
        Log.d("FacebookSdk", "$data, $deepLinkUri, $deepLinkBundle")
        // Logging runs before this check, so callbacks without data are still recorded.
        data ?: return
        val value = data.targetUri ?: return
        // A missing deep_link_sub1 parameter becomes an empty string, so the pair is still
        // published.
        val roomSource = value.getQueryParameter("deep_link_sub1") ?: ""
        SessionUtils.setValueSafely(AppsFlyerManager.instance.getDeepLinkData(), value.toString() to roomSource)
    }
}
