/*
 * Tracks app activity for one FragmentActivity through three outputs: an "activeclient" device
 * report, a heartbeat that logs elapsed milliseconds every 10 seconds while the app is in the
 * foreground, and IAdLogger registration and next-day retention events. A main-thread Handler
 * drives the heartbeat. The intent handlers, the foreground listener and the heartbeat share
 * lastElapsedTime, pendingLoginReport and firstIntent. Per-user preferences keep the registration
 * time and the retention flag across launches.
 */
package com.netease.bae.backgroundjob

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.statistic.StatisticHolder
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.utils.DeviceInfoUtils
import com.netease.cloudmusic.utils.MobileOperatorUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.ScreenUtils
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.cloudmusic.utils.attach
import kotlinx.coroutines.launch
import unnamed.AppGroundListener
import unnamed.AppPreferences
import unnamed.CoroutineDispatchers
import unnamed.GlobalCoroutineScope
import unnamed.ServerConfig
import unnamed.ServiceLocator

@StabilityInferred(parameters = 0)
internal class AppActiveTracker(activity: FragmentActivity) {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both keys append the user id read at construction, so each user keeps a separate
     * registration time and retention flag, and a later login change keeps the old keys.
     */
    private var firstRegisterTime by AppPreferences.PreferenceProperty("$PKEY_FIRST_REGISTER_TIME${Session.instance.userId}", 0L)
    private var retentionCalled by AppPreferences.PreferenceProperty("$PKEY_RETENTION_CALLED${Session.instance.userId}", false)

    fun onActivityIntent(intent: Intent) {
        if (pendingLoginReport) {
            val loginType = intent.getStringExtra("EXTRA_LOGIN_TYPE")
            // An empty or "logined" login type reports is_active "1", and any other value reports
            // "0". Only the first foreground callback clears pendingLoginReport, so every intent
            // before then reports again.
            sendActiveReport(if (TextUtils.isEmpty(loginType) || loginType == "logined") "1" else "0")
        }
        // Setting lastElapsedTime just before run() makes the logged interval near zero and
        // restarts the 10-second cycle from now.
        lastElapsedTime = SystemClock.elapsedRealtime()
        heartbeatRunnable.run()
    }

    fun handleLaunchIntent(intent: Intent, newAppsFlyerUID: String) {
        if(newAppsFlyerUID.isNotEmpty()) {
            // The id set comes from ISession; newAppsFlyerUID only decides whether to set it.
            AppsFlyerLib.getInstance().setCustomerUserId(ServiceLocator.getService(ISession::class.java).strUserId)
        }
        // Retention is reported once, on the day after the first registration
        if (!retentionCalled) {
            val today = System.currentTimeMillis()
            // Adds one day in milliseconds to the registration time, so a registration at 22:00
            // gives 22:00 the next day, and any launch on that calendar day fires retention. With
            // the default 0 the target falls in 1970, so nothing fires until a registration is
            // stored.
            if (TimeUtils.isSameDay(firstRegisterTime + 86400 * 1000, today)) {
                ServiceLocator.getService(IAdLogger::class.java)
                    .retention(Session.instance.profile?.isFemale == true)
                retentionCalled = true
            }
        }
        // Only the first launch intent per tracker instance reaches the registration logic. Later
        // calls still run the AppsFlyer and retention steps above.
        if (!firstIntent) {
            return
        }
        firstIntent = false
        val loginType = intent.getStringExtra("EXTRA_LOGIN_TYPE")
        // A missing login type counts as "logined". Only "register" stores the time that the
        // retention check reads.
        if ((if (TextUtils.isEmpty(loginType)) "logined" else loginType) == "register") {
            firstRegisterTime = System.currentTimeMillis()
            ServiceLocator.getService(IAdLogger::class.java)
                .completeRegistration(
                    intent.getStringExtra("EXTRA_LOGIN_METHOD") ?: "unknown",
                    Session.instance.profile?.userBase?.gender ?: 0
                )
        }
        lastElapsedTime = SystemClock.elapsedRealtime()
        heartbeatRunnable.run()
    }

    private var pendingLoginReport = true
    private var firstIntent = true

    private var lastElapsedTime = 0L
    private val heartbeatRunnable: Runnable = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            val time = now - lastElapsedTime
            // A zero timestamp means there is no start point, so the first run only records the
            // current time and logs nothing.
            val usefulTime = lastElapsedTime != 0L
            lastElapsedTime = now
            if (usefulTime) {
                StatisticHolder.log("heartbeat", "", "",
                    "_time", time.toString()
                )
            }
            // Removing before posting keeps a single pending copy, even when the intent and
            // foreground handlers call run() directly.
            handler.removeCallbacks(this)
            handler.postDelayed(this, 10000)
        }
    }

    private val appGroundListener = object :
        AppGroundListener {
        override fun onAppBackground(activity: Activity) {
            // This run logs the time since the last beat. The removal has to follow it, because
            // run() reposts itself.
            heartbeatRunnable.run()
            handler.removeCallbacks(heartbeatRunnable)
        }

        override fun onAppForeground(activity: Activity) {
            // The first foreground after construction skips this report and leaves it to
            // onActivityIntent. The flag then stays false for good.
            if (!pendingLoginReport) {
                // 从后台词返回，重新收集一次
                sendActiveReport("")
            }
            pendingLoginReport = false
            lastElapsedTime = SystemClock.elapsedRealtime()
            heartbeatRunnable.run()
        }
    }

    init {
        // The listener added here is removed in onDestroy, together with any pending heartbeat, so
        // neither outlives the activity.
        activity.attach({
            ServiceLocator.getService(IAppGroundManager::class.java).addAppGroundListener(appGroundListener)
        }, onDestroy = {
            ServiceLocator.getService(IAppGroundManager::class.java).removeAppGroundListener(appGroundListener)
            handler.removeCallbacks(heartbeatRunnable)
        })
    }

    /**
     * 发送活跃设备启动上报
     */
    private fun sendActiveReport(isActiveValue: String) {
        // Runs on the IO dispatcher in the global scope, so closing the activity does not cancel
        // it. flowfree is always sent as "0".
        GlobalCoroutineScope.launch(CoroutineDispatchers.io()) {
            StatisticHolder.log("activeclient", "","",
                "is_active", isActiveValue,
                "device", Build.MODEL,
                "resolution", ScreenUtils.getScreenResolution(),
                "carrier", MobileOperatorUtils.getSimOperatorName(),
                "network", NeteaseMusicUtils.getNetworkInfoStr(true),
                "wifimac", DeviceInfoUtils.getWifiMacAddress(ApplicationWrapper.getInstance()),
                "flowfree", "0",
                "androidid", Settings.Secure.getString(ApplicationWrapper.getInstance().contentResolver, Settings.Secure.ANDROID_ID),
                "imei", DeviceInfoUtils.getPhoneIMEI(ApplicationWrapper.getInstance()),
                "versioncode", NeteaseMusicUtils.getAppVersionCode(ApplicationWrapper.getInstance()),
                "brand", Build.BRAND,
                "manufacturer", Build.MANUFACTURER,
                "buildver", ServerConfig.apiPrefix
            )
        }
    }

    companion object {
        private const val PKEY_FIRST_REGISTER_TIME = "FIRST_REGISTER_TIME"
        private const val PKEY_RETENTION_CALLED = "RETENTION_CALLED"
    }
}
