/*
 * Runs a Flutter page: it passes its create, resume and destroy to the engine's plugins that
 * implement ActivityCallbacks, and serves the page's permission requests. requestPermissions wraps
 * the page's callback and the subclass's handler in a PermissionCallbackHandler and keeps it in
 * permissionHandler. Once the check passes, it asks the system for one permission group. The
 * grant, denial, never-ask-again and rationale methods then report back through that stored
 * handler. Each request replaces the previous handler, so results reach only the latest caller.
 */
package com.netease.cloudmusic.core.flutter

import android.Manifest
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import unnamed.ActivityCallbacks
import unnamed.Cancellable
import unnamed.PermissionCallback
import unnamed.RouteResolver

/**
 * Flutter 页面的父Activity，负责向插件分发生命周期并处理权限申请
 */
abstract class AbsFlutterActivity : FlutterActivity(), RouteResolver {

    /**
     * Holds the handler of the latest request. It is null before any request, so the result
     * methods below do nothing then.
     */
    private var permissionHandler: PermissionCallback? = null

    /**
     * 提供权限处理器
     */
    protected abstract fun providePermissionHandler(): PermissionCallback

    /**
     * The engine's plugins that follow this activity; they also receive the events the page sends
     * to Flutter. Empty when no engine is attached.
     */
    protected fun getCallbacks(): List<ActivityCallbacks> {
        val registry = flutterEngine?.plugins ?: return emptyList()
        // The registry's plugin map is read by reflection, as AbsFlutterFragment does; any failure
        // gives an empty list.
        return runCatching {
            val field = registry.javaClass.getDeclaredField("plugins")
            field.isAccessible = true
            (field.get(registry) as Map<*, *>).values.filterIsInstance<ActivityCallbacks>()
        }.getOrDefault(emptyList())
    }

    /**
     * Plugins are looked up only after super, which sets up the engine; without an engine
     * getCallbacks gives an empty list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (plugin in getCallbacks()) {
            plugin.onCreate(this)
        }
    }

    override fun onResume() {
        super.onResume()
        for (plugin in getCallbacks()) {
            plugin.onResume(this)
        }
    }

    override fun onDestroy() {
        // Before super, which destroys the engine and its plugins.
        for (plugin in getCallbacks()) {
            plugin.onDestroy(this)
        }
        super.onDestroy()
    }

    override fun requestPermissions(permissions: List<String>, callback: (Int) -> Unit) {
        // A new handler is built for each call with a fresh handler from the subclass.
        val callbackHandler = PermissionCallbackHandler(callback, providePermissionHandler())
        // Stored before the check starts, so results that arrive later from the system can find
        // it.
        permissionHandler = callbackHandler
        callbackHandler.checkPermissions(permissions) { ret ->
            if (ret) {
                // Groups are checked in the order location, storage, audio, as for the fragment.
                if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // With [RECORD_AUDIO, ACCESS_FINE_LOCATION] only this branch runs, and audio
                    // is not requested in the same call.
                    requestLocationPermission(this)
                } else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission(this)
                } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                    // A list with none of the three groups requests nothing, so no result method
                    // runs after a passed check.
                    requestAudioPermission(this)
                }
            } else {
                // A failed check denies the whole requested list without asking the system.
                callbackHandler.onDenied(permissions)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes request codes 0 to 2 to the matching group. Other codes are ignored.
        handlePermissionResult(this, requestCode, grantResults)
    }

    /**
     * The three granted methods call onGranted with no list; denials and never-ask-again pass the
     * whole group constant below.
     */
    fun onLocationPermissionGranted() {
        permissionHandler?.onGranted()
    }

    fun onLocationPermissionDenied() {
        permissionHandler?.onDenied(locationPermissionList)
    }

    fun onLocationPermissionNeverAskAgain() {
        permissionHandler?.handleNeverAskAgain(locationPermissionList)
    }

    fun onAudioPermissionGranted() {
        permissionHandler?.onGranted()
    }

    fun onAudioPermissionDenied() {
        permissionHandler?.onDenied(audioPermissionList)
    }

    fun onAudioPermissionNeverAskAgain() {
        permissionHandler?.handleNeverAskAgain(audioPermissionList)
    }

    fun onStoragePermissionGranted() {
        permissionHandler?.onGranted()
    }

    fun onStoragePermissionDenied() {
        permissionHandler?.onDenied(storagePermissionList)
    }

    fun onStoragePermissionNeverAskAgain() {
        permissionHandler?.handleNeverAskAgain(storagePermissionList)
    }

    /**
     * Hands the pending request on with its group, so the handler can go on with it or cancel it.
     */
    fun showLocationPermissionRationale(request: Cancellable) {
        permissionHandler?.onRationale(request, locationPermissionList)
    }

    fun showAudioPermissionRationale(request: Cancellable) {
        permissionHandler?.onRationale(request, audioPermissionList)
    }

    fun showStoragePermissionRationale(request: Cancellable) {
        permissionHandler?.onRationale(request, storagePermissionList)
    }

    /**
     * These lists are what denial, never-ask-again and rationale reports carry, whatever the
     * caller asked for.
     */
    private companion object {
        val locationPermissionList = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val audioPermissionList = listOf(Manifest.permission.RECORD_AUDIO)
        val storagePermissionList = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
