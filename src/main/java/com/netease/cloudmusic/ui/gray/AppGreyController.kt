/*
 * Greys out activity windows according to a remotely configured GreySetting. Lifecycle callbacks
 * track the resumed activity and call updateGreyState, which asks the setting whether that
 * activity needs grey and then attaches or removes a GrayscaleHelper on its window. The setting is
 * loaded lazily from the custom config service and kept as a single instance that a config-change
 * broadcast updates in place. A date-change listener re-checks the resumed activity because the
 * setting's time window may have opened or closed.
 */
package com.netease.cloudmusic.ui.gray

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.appground.IAppGlobalEventManager
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.utils.AppUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AppDispatchers
import unnamed.DateChangeListener
import unnamed.GrayscaleHelper
import unnamed.MoshiFactory
import unnamed.NeverGreyPage
import unnamed.ServiceFacade

class AppGreyController(
        app: Application,
        private val appKey: String,
        private val configKey: String) : Application.ActivityLifecycleCallbacks {

    /**
     * Set once the lazy setting finishes its first load; it is volatile because that load can run
     * on an IO coroutine while updateGreyState reads the flag on the main thread.
     */
    @Volatile
    private var initialized = false

    /**
     * The first access runs loadSetting, which does service and JSON work; later config changes
     * mutate this same instance through copyFrom instead of replacing it.
     */
    private val setting by lazy {
        return@lazy loadSetting().also {
            logDebug("AppGreyController", "init: $it")
            initialized = true
        }
    }

    private val application = app
    /**
     * Holds the activity between resume and pause, or null, so date and config changes re-evaluate
     * only the visible activity.
     */
    private var currentActivity: Activity? = null
    /**
     * There is one GrayscaleHelper per greyed activity, and a key being present means grey is
     * currently enabled on that window.
     */
    private val greyOverlays = HashMap<Activity, GrayscaleHelper>()

    init {
        // Logging the setting here also forces its first load if that has not happened yet.
        ServiceFacade.getService(IAppGlobalEventManager::class.java)
                .addDateListener(object : DateChangeListener {
                    override fun onDateChanged() {
                        logDebug("AppGreyController", "onDateChange: $setting")
                        updateGreyState(currentActivity)
                    }
                })
        val intentFilter = IntentFilter("com.netease.cloudmusic.action.CUSTOM_CONFIG_CHANGE")
        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    if ("com.netease.cloudmusic.action.CUSTOM_CONFIG_CHANGE" == it.action) {
                        // Touching setting here triggers its initial load first if needed; the
                        // fresh values are then copied into that instance, so coroutines already
                        // holding it see them.
                        val new = loadSetting()
                        setting.copyFrom(new)
                        updateGreyState(currentActivity)
                        logDebug("AppGreyController", "settingChange: $new")
                    }
                }
            }
        }, intentFilter)
    }

    @MainThread
    private fun updateGreyState(activity: Activity?) {
        if (activity == null)
            return
        if (activity is NeverGreyPage) {
            logDebug("AppGreyController", "INeverGreyPage: $activity")
            return
        }
        // Any exception thrown while deciding or applying grey is caught and dropped by
        // runCatching.
        runCatching {
            if (initialized) {
                logDebug("AppGreyController", "checkIfChangeGrey Main: $activity")
                applyGrey(setting, activity)
            } else {
                // Before the first load, only AppCompatActivity instances are handled, because the
                // load runs in the activity's lifecycleScope; other activities wait for a callback
                // after initialization.
                if (activity is AppCompatActivity) {
                    // The first load of the setting happens off the main thread, the result is applied on it
                    activity.lifecycleScope.launch(AppDispatchers.io()) {
                        logDebug("AppGreyController", "checkIfChangeGrey IO: $activity")
                        // Reading setting here runs the lazy loadSetting on the IO dispatcher and
                        // sets initialized.
                        val current = setting
                        withContext(AppDispatchers.main()) {
                            logDebug("AppGreyController", "checkIfChangeGrey Main: $activity")
                            applyGrey(current, activity)
                        }
                    }
                }
            }
        }
    }

    @MainThread
    private fun applyGrey(setting: GreySetting, activity: Activity) {
        // Example: a whitelist setting that names this page inside its time window adds a helper
        // and greys the window once; after the window ends, the next check removes the helper and
        // restores colour.
        if (setting.needGrey(activity)) {
            if (!greyOverlays.containsKey(activity)) {
                val grayscaleHelper = GrayscaleHelper()
                greyOverlays[activity] = grayscaleHelper
                grayscaleHelper.enableWindowGray(activity.window)
            }
        } else if (greyOverlays.containsKey(activity)) {
            greyOverlays.remove(activity)?.disableWindowGray(activity.window)
        }
    }

    private fun logDebug(tag: String, msg: String) {
        if (AppUtils.isAppDebug()) {
            Timber.d("Tag:$tag$ --> $msg")
        }
    }

    /**
     * Fetches the custom config with an empty JSONObject as fallback and parses its JSON string
     * with Moshi; a null result or any thrown error yields a default GreySetting whose strategy is
     * none, so nothing is greyed.
     */
    private fun loadSetting(): GreySetting {
        return try {
            val appCustomConfig = ServiceFacade.getService(ICustomConfig::class.java)
                    .getAppCustomConfig(appKey,
                            JSONObject(),
                            configKey)
                    .toJSONString()
            val adapter = MoshiFactory.createMoshi().adapter(GreySetting::class.java)
            val new = adapter.fromJson(appCustomConfig) ?: GreySetting()
            logDebug("AppGreyController", "new setting: $new")
            new

        } catch (e: Throwable) {
            e.printStackTrace()
            GreySetting()
        }
    }

    /**
     * Because this is cleared, broadcasts and date changes that arrive while no activity is
     * resumed do nothing.
     */
    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        updateGreyState(activity)
    }

    /**
     * Checking at creation as well as on resume applies grey before the activity's first resume.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        updateGreyState(activity)
    }

    /**
     * Drops the map entry without disabling grey, so the map holds no destroyed activity; a
     * recreated activity is a new key.
     */
    override fun onActivityDestroyed(activity: Activity) {
        greyOverlays.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }
}
