// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.koom.base

import android.app.Application
import android.content.SharedPreferences

/** Holds the monitors' settings and what they share. */
object MonitorManager {
    private val configs = mutableMapOf<Class<*>, MonitorConfig<*>>()

    val commonConfig = CommonConfig()

    @JvmStatic
    fun addMonitorConfig(config: MonitorConfig<*>): MonitorManager {
        synchronized(configs) { configs[config.javaClass] = config }
        return this
    }

    /** The running application, as the framework knows it. */
    @JvmStatic
    fun getApplication(): Application? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
    }.getOrNull()

    /** Starts the monitors that need the application; the stand-in has none to start. */
    @JvmStatic
    fun onApplicationCreate() {
    }

    class CommonConfig {
        val sharedPreferencesKeysInvoker: (SharedPreferences) -> Set<String> = { it.all.keys }
        val loadSoInvoker: (String) -> Unit = { System.loadLibrary(it) }
    }
}
