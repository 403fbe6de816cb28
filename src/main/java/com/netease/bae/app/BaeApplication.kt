/*
 * Application entry point that records startup stages, wraps the base context and applies fixed
 * server and debug settings before any other component runs. In onCreate it then initialises
 * key-value storage, works out which process it runs in and starts the startup framework. The
 * detected type, held in processType, gates later work: the core process skips AppStarter and the
 * configuration callback, and the core and monitor processes skip the memory callbacks. Only the
 * main process registers for foreground and background changes. doLoad is the one-shot loading
 * step of AppLoadable and runs at once when no loading permission is needed. The companion holds
 * the singleton instance and reports advertising-ID failures.
 */
package com.netease.bae.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Process
import android.os.SystemClock

import androidx.compose.runtime.internal.StabilityInferred

import biz.pelvivio.ActiveManager

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.appservice.statistic.StatisticHolder
import com.netease.bae.MainActivity
import com.netease.bae.starter.AppStarter
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.broadcast.BroadcastManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.core.kv.PersistenceFacade
import com.netease.cloudmusic.core.kv.PersistencePreferenceImpl
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.ilanguage.Language
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.PlayTypeUtils
import com.netease.cloudmusic.utils.SPTransferManager
import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import com.netease.init.StartupManager
import com.netease.nis.bugrpt.user.ReLinker

import timber.log.Timber

import unnamed.ActionEvent
import unnamed.AppGroundListener
import unnamed.AppLoadable
import unnamed.ConfigSyncCallback
import unnamed.DebugLogPolicy
import unnamed.DebugSwitches
import unnamed.ForegroundEvent
import unnamed.GuardedContextWrapper
import unnamed.LogFilter
import unnamed.Logger3
import unnamed.MainThread2
import unnamed.PersistenceLoggerAdapter
import unnamed.PhonePermissionUtils
import unnamed.PreferenceKeys
import unnamed.PreferenceProvider
import unnamed.PrivacyPolicyHelper
import unnamed.RandomSampler
import unnamed.RnEventPolicy
import unnamed.SafeLifecycleCallbacks
import unnamed.ServerConfig
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.pairOf

@StabilityInferred(parameters = 0)
class BaeApplication : Application(), AppLoadable, AppGroundListener {
    /**
     * Starts at 1, the value of PROCESS_TYPE_MAIN, and is replaced only through setProcessType in
     * onCreate, so any callback arriving before that treats the process as main.
     */
    private var processType = 1
    /**
     * Set only at the end of doLoad, so a doLoad that throws part way leaves it false and a later
     * call repeats the work.
     */
    private var loaded = false
    /**
     * Wall-clock time in milliseconds, stamped when the startup framework calls reset on the
     * callback passed in onCreate.
     */
    private var initStartTime = 0L

    /**
     * Finds this process in the running-process list by pid and maps its name. A name without ':'
     * is the main process; a name with ':' is classified by suffix, so "app:core" gives
     * PROCESS_TYPE_CORE (5) and "app:sync" gives PROCESS_TYPE_UNKNOWN (100). A null list, no
     * matching pid or any thrown error also gives PROCESS_TYPE_UNKNOWN.
     */
    private fun detectProcessType(): Int {
        try {
            val pid = Process.myPid()
            val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = mActivityManager.runningAppProcesses
                ?: return PROCESS_TYPE_UNKNOWN
            for (i in runningAppProcesses.indices.reversed()) {
                val appProcess = runningAppProcesses[i]
                if (appProcess.pid == pid) {
                    if (appProcess.processName.contains(":")) {
                        if (appProcess.processName.endsWith("core")) {
                            return PROCESS_TYPE_CORE
                        } else if (appProcess.processName.endsWith("browser")) {
                            return PROCESS_TYPE_BROWSER
                        } else if (appProcess.processName.endsWith("viewer")) {
                            return PROCESS_TYPE_VIEWER
                        } else if (appProcess.processName.endsWith("analyze")) {
                            return PROCESS_TYPE_ANALYZE
                        } else if (appProcess.processName.endsWith("MonitorService")) {
                            return PROCESS_TYPE_MONITOR
                        }
                        return PROCESS_TYPE_UNKNOWN
                    }
                    return PROCESS_TYPE_MAIN
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return PROCESS_TYPE_UNKNOWN
    }

    /**
     * Sets up the persistence layer with the Moshi instance from NetworkRetrofitHolder as its
     * extra, a LogFilter switch config and a logging listener, then installs the preference
     * transfer config and the broadcast policy.
     */
    private fun initStorage() {
        PersistenceFacade.init(this, PersistenceFacade.PersistenceBuilder().apply {
            extra = NetworkRetrofitHolder.provideMoshi()
            switchConfig = LogFilter()
            listener = PersistenceLoggerAdapter()
        })
        // Registered before setSPTransferConfig so that SpTransferConfigImpl can fetch the
        // PreferenceKeys service whenever the transfer manager asks for a new preference.
        ServiceFacade.registerService(PreferenceKeys::class.java, PersistencePreferenceImpl())
        SPTransferManager.setSPTransferConfig(createSpConfig())
        BroadcastManager.config = RnEventPolicy()
    }

    /**
     * Runs before onCreate. Startup timing begins here, and instance is assigned right after
     * super.attachBaseContext, so BaeApplication.instance can be read from this point on.
     */
    override fun attachBaseContext(base: Context) {
        StartUpMonitor.startLaunch(this, MainActivity::class.java.name)
        StartUpMonitor.startTime = SystemClock.uptimeMillis()
        StartUpMonitor.addModule2("real_application_attach")
        super.attachBaseContext(base)
        instance = this
        // The wrapper receives the base context wrapped in GuardedContextWrapper, not this
        // Application.
        ApplicationWrapper.getInstance().attachBaseContext(GuardedContextWrapper(base))
        setupAppConfig()
        StartUpMonitor.endModule2("real_application_attach")
    }

    /**
     * Fixed build settings: debug off, server prefix, channel, play type 1 and both debug switches
     * off. Because debug is off here, the Logger3 calls in onCreate's startup callback run only if
     * something turns debug on later.
     */
    private fun setupAppConfig() {
        AppUtils.setAppDebug(false)
        ServerConfig.apiPrefix = "240312145611"
        ServerConfig.channelName = "examplecorp"
        PlayTypeUtils.setPlayType(1)
        DebugSwitches.logEnabled = false
        DebugSwitches.traceEnabled = false
    }

    override fun onCreate() {
        StartUpMonitor.addModule2("real_application_onCreate")
        super.onCreate()
        initStorage()
        // If the privacy policy is not yet accepted, a persistent "empty" flag is set to true, and
        // the check below then swaps the persistence switch config from LogFilter to
        // DebugLogPolicy. This class never writes the flag back to false, so once set it applies
        // on every later launch.
        if (!PrivacyPolicyHelper.isPrivacyChecked()) {
            PreferenceProvider.putValue("empty", true)
        }
        if (PreferenceProvider.get("empty", false)) {
            PersistenceFacade.setSwitchConfig(DebugLogPolicy())
        }
        ReLinker.loadLibrary(this, "poison")
        val type = detectProcessType()
        // The detected type is stored in ApplicationWrapper and then read back from it into
        // processType, so both hold the value the wrapper returns.
        ApplicationWrapper.getInstance().setProcessType(type)
        setProcessType(ApplicationWrapper.getInstance().getProcessType())
        // The core process skips AppStarter but still initialises StartupManager below.
        if (type != PROCESS_TYPE_CORE) {
            AppStarter.start()
        }
        // The callback always reports not loaded; reset stamps initStartTime, and both reset and
        // applyConfig log only when the app is in debug mode.
        StartupManager.init(this, ApplicationWrapper.getInstance().getProcessType(),
            object : ConfigSyncCallback {
                override fun isLoaded(): Boolean = false
                override fun reset() {
                    initStartTime = System.currentTimeMillis()
                    if (AppUtils.isAppDebug()) {
                        Logger3.e("Initializer", "onInitStart $processType ${System.currentTimeMillis()}")
                    }
                }
                override fun applyConfig(data: Map<String, String?>) {
                    if (AppUtils.isAppDebug()) {
                        Logger3.e("Initializer", "onInitEnd ${System.currentTimeMillis()} $processType $data")
                    }
                }
            })
        // When loading permission is still needed, doLoad is not called here; LoadingActivity
        // hands this instance out as its AppLoadable source through getSource.
        if (!PhonePermissionUtils.needsLoadingPermission()) {
            doLoad()
        }
        // Only the main process registers this class as an app-ground listener here, so
        // onAppForeground and onAppBackground are hooked up for that process alone.
        if (isMainProcess()) {
            ServiceFacade.getService(IAppGroundManager::class.java).addAppGroundListener(this)
        }
        MainThread2.execute { initGoogleAdId(this) }
        StartUpMonitor.endModule2("real_application_onCreate")
    }

    /**
     * Core and monitor processes return early. Every other type, including unknown, asks the image
     * service, if one is registered, to trim its memory cache.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (processType == PROCESS_TYPE_CORE || processType == PROCESS_TYPE_MONITOR) {
            return
        }
        val iImage = ServiceLocator.instance.getService(IImage::class.java)
        iImage?.trimMemoryCache()
    }

    /**
     * Uses the same process filter as onTrimMemory, but the image memory cache is cleared rather
     * than trimmed.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (processType == PROCESS_TYPE_CORE || processType == PROCESS_TYPE_MONITOR) {
            return
        }
        val iImage = ServiceLocator.instance.getService(IImage::class.java)
        iImage?.clearMemoryCache()
    }

    /**
     * After a configuration change, reattaches the language service to this context in every
     * process except core; a missing service is skipped by the safe call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (processType == PROCESS_TYPE_CORE) {
            return
        }
        ServiceFacade.getService(Language::class.java)?.attachContext(this)
    }

    /**
     * True only when detection matched a process name without ':'. Before onCreate sets the type
     * it is also true, because processType starts at 1.
     */
    fun isMainProcess(): Boolean = processType == PROCESS_TYPE_MAIN

    /**
     * Posts true on the foreground channel of ForegroundEvent in the event center.
     */
    override fun onAppForeground(activity: Activity) {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(ForegroundEvent::class.java).foreground().post(true)
    }

    override fun onAppBackground(activity: Activity) {
        StatisticHolder.forceUpload()
    }

    /**
     * Logs the previous value, because the log runs before the assignment.
     */
    private fun setProcessType(value: Int) {
        Timber.d("mProcess被赋值 $processType")
        processType = value
    }

    private fun createSpConfig(): SPTransferManager.SPTransferConfig = SpTransferConfigImpl()

    /**
     * useNewKVPreference returns true for every file name and mode, so each preference the
     * transfer manager asks about is served by the PreferenceKeys service registered in
     * initStorage.
     */
    private class SpTransferConfigImpl : SPTransferManager.SPTransferConfig {
        override fun getNewKVPreference(fileName: String, multiProcess: Boolean): SharedPreferencesExt =
            ServiceFacade.getService(PreferenceKeys::class.java).getPreference(fileName, multiProcess)

        override fun useNewKVPreference(fileName: String, multiProcess: Boolean): Boolean = true
    }

    /**
     * Every non-null callback is wrapped in SafeLifecycleCallbacks before it reaches the platform;
     * a null callback is passed through unchanged.
     */
    override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        if (callback != null) {
            super.registerActivityLifecycleCallbacks(SafeLifecycleCallbacks(callback))
        } else {
            super.registerActivityLifecycleCallbacks(callback)
        }
    }

    /**
     * Once it has completed, the loaded guard makes repeat calls return immediately. Besides
     * starting the startup framework's async tasks, it attaches the language service to this
     * context in every process type except core and main.
     */
    override fun doLoad() {
        if (loaded) {
            return
        }
        StartUpMonitor.addModule2("real_application_doLoad")
        StartupManager.startAsyncTasks()
        if (processType != PROCESS_TYPE_CORE && processType != PROCESS_TYPE_MAIN) {
            ServiceLocator.instance.getService(Language::class.java).attachContext(this)
        }
        loaded = true
        StartUpMonitor.endModule2("real_application_doLoad")
    }

    companion object {
        // Process types detected from the running process name
        private const val PROCESS_TYPE_MAIN = 1
        private const val PROCESS_TYPE_BROWSER = 2
        private const val PROCESS_TYPE_VIEWER = 4
        private const val PROCESS_TYPE_CORE = 5
        private const val PROCESS_TYPE_ANALYZE = 17
        private const val PROCESS_TYPE_MONITOR = 18
        private const val PROCESS_TYPE_UNKNOWN = 100

        /**
         * Assigned in attachBaseContext; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaeApplication

        /**
         * Stores the advertising ID in ActiveManager.gaid, storing a null ID as an empty string.
         * On any failure it records whether Play services report SUCCESS, adds the googleIdMonitor
         * sampler with 1.0 only if none exists yet, and logs the error message to the monitor if
         * that service is present. It then sends a sys-debug action event carrying the message.
         */
        private fun initGoogleAdId(app: BaeApplication) {
            try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(app.applicationContext)
                ActiveManager.gaid = idInfo.id ?: ""
            } catch (e: Throwable) {
                val hasGms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) == ConnectionResult.SUCCESS
                ServiceFacade.getService(Monitor::class.java)?.apply {
                    if (getSampler("googleIdMonitor") == null) {
                        setSampler("googleIdMonitor", RandomSampler(1.0))
                    }
                    log(
                            "googleIdMonitor", 1, mapOf(
                            "hasGms" pairOf hasGms,
                            "error._message" pairOf e.message
                    )
                    )
                }
                ActionEvent.createSysDebug().report {
                    mspm = "heatup_sysdebug"
                    putExtra("error", "LogWrapper init fail, error: ${e.message}")
                }
            }
        }
    }
}
