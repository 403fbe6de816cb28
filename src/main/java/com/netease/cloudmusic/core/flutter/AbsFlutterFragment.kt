/*
 * Base Flutter fragment that runs runtime permission requests for Flutter routes and forwards
 * lifecycle events to engine plugins. requestPermissions wraps the caller's Int callback and a
 * subclass-supplied PermissionCallback in a PermissionCallbackHandler and stores it as the current
 * handler. It then asks that handler to check the list, and PermissionResultHandler picks the
 * location, storage or audio flow in FragmentPermissionsKt. Those flows and
 * onRequestPermissionsResult call back into the public notify methods here, which forward to the
 * stored handler and so reach the callback. Plugins that implement FragmentLifecycleListener are
 * found by reflection on each lifecycle event.
 */
package com.netease.cloudmusic.core.flutter

import android.Manifest
import android.content.Context
import io.flutter.embedding.android.FlutterFragment
import unnamed.Cancellable
import unnamed.FragmentLifecycleListener
import unnamed.PermissionCallback
import unnamed.RouteResolver

/**
 * Flutter 页面的父Fragment，负责向插件分发生命周期并处理权限申请
 */
abstract class AbsFlutterFragment : FlutterFragment(), RouteResolver {

    /**
     * Handler of the latest requestPermissions call; each call replaces it. It is null until the
     * first call, so every notify method below does nothing before then.
     */
    private var permissionHandler: PermissionCallback? = null

    companion object {
        /**
         * Lets PermissionResultHandler reach the private handler so it can report a failed check.
         */
        internal fun getPermissionHandler(fragment: AbsFlutterFragment): PermissionCallback? {
            return fragment.permissionHandler
        }
    }

    /**
     * 创建权限处理器
     */
    protected abstract fun createPermissionHandler(): PermissionCallback

    /**
     * 位置权限被拒绝通知接口
     */
    fun requestLocationPermission() {
        // Reports a denial of both location permissions to the current handler.
        // FragmentPermissionsKt calls it after a refusal when a rationale may still be shown.
        permissionHandler?.onDenied(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * 位置权限被拒绝且不再询问通知接口
     */
    fun requestLocationPermissionWithDefaults() {
        // Reports never ask again. PermissionCallbackHandler answers with result 4, and sends 3
        // once the delegate's follow-up runs.
        permissionHandler?.handleNeverAskAgain(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * 录音权限被拒绝通知接口
     */
    fun requestAudioPermission() {
        permissionHandler?.onDenied(listOf(Manifest.permission.RECORD_AUDIO))
    }

    /**
     * 录音权限被拒绝且不再询问通知接口
     */
    fun requestAudioPermissionWithDefaults() {
        permissionHandler?.handleNeverAskAgain(listOf(Manifest.permission.RECORD_AUDIO))
    }

    /**
     * 存储权限被拒绝通知接口
     */
    fun requestStoragePermission() {
        permissionHandler?.onDenied(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * 存储权限被拒绝且不再询问通知接口
     */
    fun requestStoragePermissionWithDefaults() {
        permissionHandler?.handleNeverAskAgain(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * 位置权限获得通知接口
     */
    fun onLocationPermissionGranted() {
        // All three granted methods reduce to the same onGranted, so the handler is not told which
        // group was granted.
        permissionHandler?.onGranted()
    }

    /**
     * 申请位置、存储、录音以外的权限检查通过时调用
     */
    internal fun onOtherPermissionsGranted(permissions: List<String>) {

    }

    /**
     * 录音权限获得通知接口
     */
    fun onAudioPermissionGranted() {
        permissionHandler?.onGranted()
    }

    /**
     * 存储权限获得通知接口
     */
    fun onStoragePermissionGranted() {
        permissionHandler?.onGranted()
    }

    /**
     * 展示位置权限申请说明
     */
    fun showLocationPermissionRationale(request: Cancellable) {
        permissionHandler?.onRationale(request, listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * 展示录音权限申请说明
     */
    fun showAudioPermissionRationale(request: Cancellable) {
        permissionHandler?.onRationale(request, listOf(Manifest.permission.RECORD_AUDIO))
    }

    /**
     * 展示存储权限申请说明
     */
    fun showStoragePermissionRationale(request: Cancellable) {
        permissionHandler?.onRationale(request, listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * Returns an empty list when there is no engine or registry. It also returns an empty list
     * when reading the registry's declared plugins field fails, because runCatching turns a
     * missing field, an access error or a failed Map cast into the default.
     */
    protected fun findPlugins(): List<FragmentLifecycleListener> {
        val engine = flutterEngine
        if (engine != null) {
            val registry = engine.plugins
            if (registry != null) {
                val plugins = runCatching {
                    val field = registry.javaClass.getDeclaredField("plugins")
                    field.isAccessible = true
                    val list = mutableListOf<FragmentLifecycleListener>()
                    val plugins = field.get(registry) as Map<*, *>
                    for (plugin in plugins.values) {
                        if (plugin is FragmentLifecycleListener) {
                            list += plugin
                        }
                    }
                    list
                }.getOrDefault(emptyList())
                return plugins
            }
        }
        return emptyList()
    }

    override fun requestPermissions(permissions: List<String>, callback: (result: Int) -> Unit) {
        // The handler is stored before checkPermissions runs. A synchronous result, including the
        // false branch of PermissionResultHandler that reads it back through getPermissionHandler,
        // then already finds it.
        val callbackHandler = PermissionCallbackHandler(callback, createPermissionHandler())
        permissionHandler = callbackHandler
        callbackHandler.checkPermissions(permissions, PermissionResultHandler(permissions, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        for (plugin in findPlugins()) {
            plugin.onFragmentHidden(this)
        }
    }

    override fun onDetach() {
        // Plugins are notified before super.onDetach, so flutterEngine is read before the base
        // class finishes detaching.
        for (plugin in findPlugins()) {
            plugin.onFragmentShown(this)
        }
        super.onDetach()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only codes 3 to 5, issued by FragmentPermissionsKt, are acted on; any other code falls
        // through with no effect.
        handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        for (plugin in findPlugins()) {
            plugin.onFragmentRemoved(this)
        }
    }
}
