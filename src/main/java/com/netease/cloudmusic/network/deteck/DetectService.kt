/*
 * Runs a background service with two coroutine loops, both started in onCreate and cancelled in
 * onDestroy. The reachability loop runs only for the experiment group or in debug builds. It posts
 * one notification that opens DiagnoseActivity when the network is judged unreachable, and removes
 * it once the network is reachable again. The traffic loop compares this uid's received kilobytes
 * since a baseline against configured size and time pairs. On a match it sends a warning report
 * and enables network statistics logging. notificationShown and detectEnabled are shared by the
 * polling coroutine and onDestroy, so changes that must not interleave go through this service's
 * monitor.
 */
package com.netease.cloudmusic.network.deteck

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.TrafficStats
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.netease.cloudmusic.abtest2.IABTestManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import com.netease.cloudmusic.network.cronet.NetworkStatisticsHelper
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CompatibleUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.Logger3
import unnamed.IoDispatcher
import unnamed.NetworkDetector
import unnamed.NetworkSignalHelper
import unnamed.ServiceFacade
import unnamed.createScope
import unnamed.isScopeActive

/*
 * 网络检测
 */
class DetectService: Service() {

    companion object {

        /**
         * Reads the detect settings from custom config once, on first use. A missing config
         * service or any parse failure falls back to a default DetectConfig, so config never
         * yields null.
         */
        private val detectConfigLazy = lazy {
            val config = ServiceFacade.getService(ICustomConfig::class.java)
            config?.let {
                try {
                    val detectConfig = it.getMainAppCustomConfig(com.alibaba.fastjson.JSONObject(), "network#detectConfig").toJavaObject(DetectConfig::class.java)
                    return@let detectConfig
                } catch (t: Throwable) {
                    t.printStackTrace()
                    return@let DetectConfig()
                }
            } ?: DetectConfig()
        }

        private val config get() = detectConfigLazy.value

        // 最小的检测间隔时间
        private val minDetectInterval = config.minDetectInterval

        // 最大的检测间隔时间
        private val maxDetectInterval = config.maxDetectInterval

        // 连接超时时间
        private val connectTimeoutMillis = config.connectTimeOutMillis

        // 失败次数上限
        private val failCountLimit = config.failCountLimit

        /**
         * Evaluated once per process. A group change therefore takes effect only after a restart.
         */
        private val abEnabledLazy = lazy {
            val abService = ServiceFacade.getService(IABTestManager::class.java)
            return@lazy (abService?.checkBelongToWhichGroup("network-detect") == "t2") || AppUtils.isAppDebug()
        }

        private val isAbEnabled get() = abEnabledLazy.value
    }

    /**
     * Written both by the polling coroutine and by onDestroy on the main thread, hence volatile.
     * It stops the same notification from being posted twice.
     */
    @Volatile
    private var notificationShown: Boolean = false

    /**
     * The tracer is created on the first checkTraffic call inside the traffic loop. Its byte and
     * time baselines are therefore taken when that loop first runs, not when the service is built.
     */
    private val tracerLazy = lazy { TrafficTracer() }

    private val tracer by tracerLazy

    /**
     * 标记是否检测
     */
    @Volatile
    private var detectEnabled = true

    /**
     * 轮询间隔，单位毫秒，初始值为maxDetectInterval
     */
    private var detectIntervalMillis: Long = maxDetectInterval

    /**
     * 流量检测间隔，单位毫秒
     */
    private var trafficIntervalMillis: Long = 5000L

    /**
     * Reachability polling loop. job2 holds the traffic loop.
     */
    private var job: Job? = null

    private val managerLazy = lazy {
        NotificationManagerCompat.from(ApplicationWrapper.getInstance().applicationContext)
    }

    private val notificationManager by managerLazy

    /**
     * 当前的uid
     */
    private val uid = android.os.Process.myUid()

    private var job2: Job? = null

    /*
     * 网络可用时取消已显示的通知；网络不可连通时，满足以下条件可以发出通知：
     *
     * 1. 通知未显示且通知权限可用
     * 2. 未打开过诊断页面（debug包不限制）
     */
    private fun updateNotification() {
        // True is treated as reachable and removes any shown notification. False tries to post
        // one.
        if (NetworkDetector.evaluate(config)) {
            if (notificationShown) {
                cancelNotification()
            }
        } else {
            // Uses the same lock as cancelNetworkDetect. Once onDestroy has cleared detectEnabled,
            // a check already in flight cannot post a notification afterwards.
            synchronized(this) {
                if (detectEnabled && canShowNotification()) {
                    showNotification()
                }
            }
        }
    }

    private fun cancelNetworkDetect() {
        // Without the experiment the loop was never started and no notification was posted, so
        // there is nothing to undo.
        if (!isAbEnabled) return
        job?.cancel()
        synchronized(this) {
            detectEnabled = false
            if (notificationShown) {
                // Same id as in showNotification, so this removes that notification.
                notificationManager.cancel(53173)
                notificationShown = false
            }
        }
    }

    /**
     * Example: in a release build, once the user has opened DiagnoseActivity this returns false
     * even with notifications enabled, so the prompt is not repeated.
     */
    private fun canShowNotification() = if (notificationShown) {
        false
    } else if (!notificationManager.areNotificationsEnabled()) {
        false
    } else {
        AppUtils.isAppDebug() || !DiagnoseActivity.isDiagnoseEnabled()
    }

    private fun showNotification() {
        val context = ApplicationWrapper.getInstance().applicationContext
        val channelId = "network_detect"

        // Channels exist only on Android O and later. Creating an already existing channel id is
        // allowed, so this can run on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelName = "Network Detect Notifications"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, importance).apply {
                description = "This is the channel used for network detecct"
            })
        }

        // The intent from createIntent carries the detect referrer, which the diagnose page uses
        // to decide what to show.
        val pendingIntent = PendingIntent.getActivity(context, 0, DiagnoseActivity.createIntent(context), PendingIntent.FLAG_ONE_SHOT)

        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle("提示")
            .setContentText("检测到您当前的网络无法连接，点击进行网络诊断")
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setSmallIcon(CompatibleUtils.getNotifyIcon())
            .build()

        notificationManager.notify(53173, notification)

        // Set after notify so canShowNotification blocks another post until cancelNotification
        // clears it.
        notificationShown = true

        NetworkSignalHelper.reportActive("NetworkNotify", "network", NetworkStateHelper.getNetworkType())
    }

    /**
     * 开启一个coroutine定时进行网络检测
     */
    private fun startNetworkDetect() {
        if (!isAbEnabled) return
        // The first check runs at once, then every detectIntervalMillis, until onDestroy cancels
        // the job.
        job = createScope(IoDispatcher.get()).launch {
            while (isScopeActive(this)) {
                updateNotification()
                delay(detectIntervalMillis)
            }
        }
    }

    /**
     * The notification is auto-cancelled, so after a tap it disappears but notificationShown stays
     * true. It stays true until the network is next judged reachable and this runs; until then no
     * new notification is posted.
     */
    fun cancelNotification() {
        notificationManager.cancel(53173)
        notificationShown = false
        NetworkSignalHelper.reportActive("NetworkCancelNotify", "network", NetworkStateHelper.getNetworkType())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * All periodic work starts here; onStartCommand adds none.
     */
    override fun onCreate() {
        super.onCreate()
        startNetworkDetect()
        startTrafficTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelNetworkDetect()
        cancelTrafficTrace()
    }

    private fun cancelTrafficTrace() {
        job2?.cancel()
    }

    private fun startTrafficTrace() {
        job2 = createScope(IoDispatcher.get()).launch {
            while (isScopeActive(this)) {
                tracer.checkTraffic()
                delay(trafficIntervalMillis)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Keeps baselines of this uid's received and sent kilobytes and of elapsed seconds. It flags
     * bursts of received traffic against the configured pairs and moves the baselines only when a
     * pair matches.
     */
    private inner class TrafficTracer {

        private val bytesPerKb = 1024

        private val msPerSecond = 1000

        /**
         * Loaded the same way as the detect config. A missing service or a parse failure yields a
         * default config with no pairs.
         */
        private val traceConfigLazy = lazy {
            val config = ServiceFacade.getService(ICustomConfig::class.java)
            config?.let {
                try {
                    val trafficConfig = it.getMainAppCustomConfig(com.alibaba.fastjson.JSONObject(), "network#networkTrafficConfig").toJavaObject(NetworkTrafficTraceConfig::class.java)
                    return@let trafficConfig
                } catch (t: Throwable) {
                    t.printStackTrace()
                    return@let NetworkTrafficTraceConfig()
                }
            } ?: NetworkTrafficTraceConfig()
        }

        val traceConfig get() = traceConfigLazy.value

        private var lastRxKb: Long = TrafficStats.getUidRxBytes(uid) / 1024

        private var lastTxKb: Long = TrafficStats.getUidTxBytes(uid) / 1024

        private var lastTimeSeconds = SystemClock.elapsedRealtime() / msPerSecond

        /**
         * With no configured pairs, three default pairs are added so the check always has
         * thresholds.
         */
        init {
            if (traceConfig.traceConfigs.isEmpty()) {
                traceConfig.traceConfigs.add(NetworkTrafficTracePair(1, 512))
                traceConfig.traceConfigs.add(NetworkTrafficTracePair(60, 1024))
                traceConfig.traceConfigs.add(NetworkTrafficTracePair(1440, 5120))
            }
        }

        fun checkTraffic() {
            // Integer division truncates to whole kilobytes before the deltas are taken.
            val uidRxKBytes = TrafficStats.getUidRxBytes(uid) / bytesPerKb
            val uidTxKBytes = TrafficStats.getUidTxBytes(uid) / bytesPerKb
            val currentTimeSeconds = SystemClock.elapsedRealtime() / msPerSecond
            Logger3.e("NetworkTracer","uidRxKBytes is $uidRxKBytes,currentTimeSeconds is $currentTimeSeconds")
            // Deltas run from the last hit, or from tracer creation, so traffic keeps accumulating
            // across the 5-second checks until some pair matches.
            val tracedRxKBytes = uidRxKBytes - lastRxKb
            val tracedTxBytes = uidTxKBytes - lastTxKb
            val tracedTimeSeconds = currentTimeSeconds - lastTimeSeconds

            var hit = false
            // Kilobytes are divided by 1024 again, e.g. 2048 KB gives 2.0. Time is in minutes,
            // e.g. 90 seconds gives 1.5.
            var realRxMs = tracedRxKBytes / bytesPerKb.toFloat()
            var realTxMs = tracedTxBytes / bytesPerKb.toFloat()
            var realTimeMinutes = tracedTimeSeconds / 60f

            for (networkTracerConfig in traceConfig.traceConfigs) {
                // A pair matches when at least its rxMs arrived within at most its timeMinutes,
                // and the first match ends the scan. Sent traffic is reported but never compared.
                if (realRxMs >= networkTracerConfig.rxMs && realTimeMinutes <= networkTracerConfig.timeMinutes) {
                    hit = true
                    break
                }
            }

            if (hit) {
                Logger3.e("NetworkTracer","network traffic exceeds! real traffic is $realRxMs,time is $realTimeMinutes")
                // If building the JSON fails, the report is still sent, without a JSON payload.
                val data = try {
                    val jsonObject = JSONObject()
                    jsonObject.put("realRxMs",realRxMs)
                    jsonObject.put("realTxMs",realTxMs)
                    jsonObject.put("realTimeMinutes",realTimeMinutes)
                    jsonObject.toString()
                } catch (t: JSONException) {
                    t.printStackTrace()
                    ""
                }
                ServiceFacade.getService(Monitor::class.java)?.logActiveReport("NetworkTracer", 1.0, "warn", "message", data)
                NetworkStatisticsHelper.getInstance().enableLogging()
                // Because the baselines move only here, the next window starts after this burst.
                // One burst is reported once, not on every later check.
                lastRxKb = uidRxKBytes
                lastTxKb = uidTxKBytes
                lastTimeSeconds = currentTimeSeconds
            }
        }
    }

}
