/*
 * Reacts to the app moving between background and foreground. Going to the background reports the
 * device inactive and sets up a ForegroundKit notification. Coming back reports it active and
 * releases ForegroundKit.
 */
package biz.pelvivio

import android.app.Activity
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.lava.nertc.foreground.ForegroundKit
import unnamed.AppGroundListener
import unnamed.DomainConfig
import unnamed.DrawableIds
import unnamed.StringResourceIds4

internal class ForegroundListener : AppGroundListener {
    override fun onAppBackground(activity: Activity?) {
        ActiveManager.reportInactive()
        ForegroundKit.Config().apply {
            icon = DrawableIds.icon_notification
            title = ApplicationWrapper.getInstance().getString(StringResourceIds4.app_name)
            // If the resource lookup or format throws, the notification content falls back to an
            // empty string.
            content = runCatching {
                String.format(ApplicationWrapper.getInstance().getString(StringResourceIds4.vchat_foregroundServiceContent), ApplicationWrapper.getInstance().getString(StringResourceIds4.app_name))
            }.getOrNull() ?: ""
            pendIntent = ActiveManager.getToFrontIntent()
        }.takeIf { ForegroundKit.getInstance(ApplicationWrapper.getInstance()).setConfig(it) == 0 }?.let {
            val key = if (DomainConfig.getInstance().isDebugMode) {
                "YOUR_NERTC_DEBUG_APP_KEY"
            } else {
                "YOUR_NERTC_APP_KEY"
            }
            runCatching {
                // The second argument is one hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
                // Exceptions from init are swallowed.
                ForegroundKit.getInstance(ApplicationWrapper.getInstance()).init(key, 1000L * 60 * 60)
            }
        }
    }

    override fun onAppForeground(activity: Activity?) {
        ActiveManager.reportActive()
        runCatching {
            ForegroundKit.getInstance(ApplicationWrapper.getInstance()).release()
        }
    }
}
