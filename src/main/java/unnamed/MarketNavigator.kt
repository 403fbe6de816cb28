/*
 * Opens the store page for the package tied to the current HeatUpVariant. It first tries a market:
 * URI. If nothing handles that, it tries a mapped store link or the Play web URL. If neither
 * resolves, it shows a failure toast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.utils.ToastHelper

object MarketNavigator {

    @JvmStatic
    fun openMarketOrStore(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Only the HEATUP and VEST variants have a package. Any other variant returns without
        // doing anything.
        val packageName: String? = when (HeatUpVariant.variant) {
            RoomType.HEATUP -> {
                "com.netease.heatup"
            }
            RoomType.VEST -> {
                "com.netease.similar"
            }
            else -> null
        }
        if (packageName == null) {
            return
        }
        intent.data = Uri.parse("market://details?id=${packageName}")
        // resolveActivity returns null when no installed app handles the market: scheme, which
        // sends control to the web fallback.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return
        } else {
            val storeIntent = Intent(Intent.ACTION_VIEW)
            // A non-empty mapped link replaces the default Play web URL. An empty result falls
            // back to the URL built from packageName.
            val storeLink = WebUrlResolver.instance.resolveMappedUrl("android_googleplay")
            var googleMarketEnable = false
            if (storeLink.isNotEmpty()) {
                googleMarketEnable = true
            }
            storeIntent.data = Uri.parse(
                if (googleMarketEnable) {
                    storeLink
                } else {
                    "https://play.google.com/store/apps/details?id=$packageName"
                }
            )
            if (storeIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(storeIntent)
                return
            }
            // Reached only when neither the market intent nor the store intent finds a handling
            // activity.
            ToastHelper.showToast(R.string.common_operationFailed)
        }
    }
}
