/*
 * Starts RealManActivity with an app key and tip title after storing the config provider on the
 * shared RealManSession.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.netease.cloudmusic.live.realman.realman.RealManActivity

class RealManLauncher {
    companion object {
        fun launch(activity: Activity?, appKey: String?, configProvider: ConfigProvider?, tipTitle: String, listener: RealManListener?) {
            if (activity == null) return
            if (configProvider == null) return
            // A null or empty key is logged through the provider and nothing starts; a null
            // activity or provider returns silently before this point.
            if (appKey.isNullOrEmpty()) {
                configProvider.log("", activity.getString(R.string.liverealman_appkeyNull))
                return
            }
            RealManSession.instance.provider = configProvider
            if (listener != null) {
                RealManActivity.d.a(listener)
            }
            val i = Intent(activity, RealManActivity::class.java).apply {
                putExtra("app_key", appKey)
                putExtra("tip_title", tipTitle)
            }
            activity.startActivity(i)
        }
    }
}
