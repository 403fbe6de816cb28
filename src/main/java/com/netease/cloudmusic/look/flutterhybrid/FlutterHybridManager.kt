/*
 * Sets up one FlutterEngineGroup and creates engines from it that run main in the configured
 * package's main.dart, registering generated plugins on each. initialize must run first: it stores
 * the application, render mode and router, and installs a lifecycle tracker that keeps
 * currentActivity on the latest resumed activity. Before initialize, createEngine returns null
 * because engineGroup is still null.
 */
package com.netease.cloudmusic.look.flutterhybrid

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import io.flutter.FlutterInjector
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister

@SuppressLint("StaticFieldLeak")
object FlutterHybridManager {
    /**
     * Read only in createEngine after the engineGroup safe call, whose arguments are skipped when
     * it is null, so it is set whenever read.
     */
    private lateinit var application: Application
    private var engineGroup: FlutterEngineGroup? = null
    private var packageName: String = ""
    var renderMode: RenderMode = RenderMode.surface
        private set
    var router: ((Context, String, Map<String, Any?>, Int) -> Unit)? = null
        private set
    var currentActivity: Activity? = null
        private set

    fun initialize(
        application: Application,
        library: String,
        renderMode: RenderMode,
        router: (Context, String, Map<String, Any?>, Int) -> Unit
    ) {
        this.application = application
        this.engineGroup = FlutterEngineGroup(application)
        FlutterHybridManager.packageName = library
        this.renderMode = renderMode
        this.router = router
        // Each initialize call registers one more tracker.
        application.registerActivityLifecycleCallbacks(FlutterActivityTracker())
    }

    private fun createDartEntrypoint(): DartExecutor.DartEntrypoint {
        val flutterLoader = FlutterInjector.instance().flutterLoader()
        // With library "foo" this runs function main from package:foo/main.dart.
        return DartExecutor.DartEntrypoint(
            flutterLoader.findAppBundlePath(),
            "package:$packageName/main.dart",
            "main"
        )
    }

    fun createEngine(initialRoute: String?): FlutterEngine? {
        return engineGroup?.createAndRunEngine(
            application,
            createDartEntrypoint(),
            initialRoute
        )?.also {
            // Plugins are registered per engine because each engine has its own plugin registry.
            GeneratedPluginRegister.registerGeneratedPlugins(it)
        }
    }

    // Keeps track of the most recently resumed activity.
    class FlutterActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            // Set on resume and not cleared on pause; cleared when this activity is destroyed.
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Identity check, so destroying some other activity leaves currentActivity unchanged.
            if (currentActivity === activity) {
                currentActivity = null
            }
        }
    }
}
