/*
 * Base web fragment that builds its web view through a WebViewWrapper from a subclass config, and
 * routes host callbacks such as back press, activity results, permissions, items and scheme checks
 * to that wrapper. Navigation requests (finish, goBack, loadUrl, setFullScreen) go to the parent
 * half dialog when there is one. Lifecycle and visibility changes reach the page's JS bridge as
 * onResume, onPause and onVisibilityChange events. Load and close monitors go to the fragment's
 * own bridge and are also posted to a shared event channel; other instances observe that channel
 * and report each monitor to their own bridge when its hash differs from theirs. webHelper stays
 * null until onCreateView, so every delegating call tolerates null.
 */
package com.netease.cloudmusic.live.hybrid.webview.container

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.common.framework2.base.BaseFragment
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.eventcenter.IEventObserver
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper
import com.netease.cloudmusic.live.hybrid.webview.utils.WebMonitor
import com.netease.cloudmusic.utils.ForegroundLifecycleOwner
import org.json.JSONObject
import unnamed.ActivityCallbacks2
import unnamed.BackPressedListener
import unnamed.IMInfo
import unnamed.ItemsCallback
import unnamed.LiveWebViewConfig
import unnamed.ServiceFacade
import unnamed.UrlSchemeResolver
import unnamed.WebContainerCallbacks
import unnamed.customNavigationBarColor
import unnamed.createWebMonitor
import unnamed.reportMonitor

/**
 * @className AbsWebViewFragment
 *
 * Description WebViewFragment抽象类
 */
abstract class AbsWebViewFragment : BaseFragment(),
    BackPressedListener,
    ActivityCallbacks2,
    UrlSchemeResolver,
    ItemsCallback,
    WebContainerCallbacks {

    private var webHelper: WebViewWrapper? = null
    /**
     * Set by the page through setBackBlocked. While true, onBackPressed consumes back without
     * asking the web view.
     */
    private var backBlocked = false

    /**
     * Looks up the shared monitor channel. It yields null when the event center service or the
     * channel is absent, and the lazy delegate below caches that result, null included, on first
     * use.
     */
    private object MonitorObserverProvider : () -> IEventObserver<Any>? {
        override fun invoke(): IEventObserver<Any>? {
            val center = ServiceFacade.getService(IEventCenter::class.java)
            return center?.get("AbsWebViewFragment.monitorH5")
        }
    }

    private val monitorObserver by lazy(MonitorObserverProvider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // applyConfig can adjust the config before the wrapper is built from it.
        val config = createConfig()
        applyConfig(config)

        val helper = WebViewWrapper(config)
        webHelper = helper
        val webView = helper.createView(inflater, container)

        // Ties the monitor subscription to the view lifecycle, so it ends with the view.
        val foregroundOwner = ForegroundLifecycleOwner(viewLifecycleOwner)

        monitorObserver?.observeNoSticky(foregroundOwner) {
            handleMonitorEvent(foregroundOwner, helper, it)
        }

        return webView
    }

    private fun handleMonitorEvent(lifecycle: LifecycleOwner, helper: WebViewWrapper, event: Any?) {
        // Events that are not WebMonitor are ignored.
        if (event is WebMonitor) {
            lifecycle.hashCode()
            // Only forward monitors that did not originate from this page's own bridge
            if (event.hash != helper.dispatcher.hashCode()) {
                reportMonitor(helper.dispatcher, event)
            }
        }
    }

    abstract fun createConfig(): LiveWebViewConfig

    /**
     * Hook for subclasses; the default leaves the config as created.
     */
    open fun applyConfig(config: LiveWebViewConfig) {
    }

    /**
     * Outside a dialog, the hosting activity is finished instead.
     */
    override fun finish() {
        val parentDialog = getParentDialog()
        if (parentDialog != null) {
            parentDialog.dismiss()
        } else {
            activity?.finish()
        }
    }

    /**
     * Does nothing when the fragment is not inside a half dialog.
     */
    override fun goBack() {
        val parentDialog = getParentDialog()
        parentDialog?.goBack()
    }

    /**
     * The dialog pushes a new fragment for the URL rather than loading it into this web view; does
     * nothing outside a dialog.
     */
    override fun loadUrl(url: String) {
        val parentDialog = getParentDialog()
        parentDialog?.loadUrl(url)
    }

    override fun setFullScreen(forceFullScreen: Boolean) {
        val parentDialog = getParentDialog()
        parentDialog?.setFullScreen(forceFullScreen)
    }

    protected fun getParentDialog(): AbsHalfWebViewDialog? {
        return parentFragment as? AbsHalfWebViewDialog
    }

    override fun loadData(bundle: Bundle?) {
        val urlStr = arguments?.getString("initial_url", "")
        if (!urlStr.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(urlStr)
                // For example, "?nav_bar_color=#1A1A1A" gives an int colour. A value
                // Color.parseColor cannot read throws, the catch below skips the colour, and the
                // load monitor is still reported.
                val navBarColorStr = uri.getQueryParameter("nav_bar_color")

                if (navBarColorStr != null) {
                    val navBarColor = Color.parseColor(navBarColorStr)
                    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                        // The window's colour before this page changed it; it is restored on
                        // destroy.
                        private var savedNavBarColor = 0
                        private var navBarColorSaved = false
                        override fun onStateChanged(
                            source: androidx.lifecycle.LifecycleOwner,
                            event: Lifecycle.Event
                        ) {
                            when (event) {
                                Lifecycle.Event.ON_START -> {
                                    // Only the first ON_START captures the colour, so a later
                                    // start does not record this page's own colour as the one to
                                    // restore.
                                    if (!navBarColorSaved) {
                                        // Falls back to 0 when there is no activity or window.
                                        savedNavBarColor = activity?.window?.navigationBarColor ?: 0
                                        navBarColorSaved = true
                                    }
                                    activity?.window?.let {
                                        it.customNavigationBarColor(navBarColor)
                                    }
                                }
                                // Restores the saved colour when the view lifecycle ends.
                                Lifecycle.Event.ON_DESTROY -> {
                                    activity?.window?.let {
                                        it.customNavigationBarColor(savedNavBarColor)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    })
                }

            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }

            // The load monitor goes to this page's bridge and to the shared channel.
            // handleMonitorEvent skips it on any instance whose dispatcher hash matches its hash.
            val metaData = webHelper?.dispatcher.createWebMonitor(arguments, "load")
            metaData?.let {
                webHelper?.dispatcher?.let { dispatcher -> reportMonitor(dispatcher, it) }
                monitorObserver?.post(it)
            }
        }
    }

    override fun onItemsLoaded(items: List<IMInfo>?) {
        webHelper?.onItemsLoaded(items)
    }

    override fun validScheme(scheme: String?): Boolean {
        // Before the view is created no scheme is allowed.
        return webHelper?.isSchemeAllowed(scheme) ?: false
    }

    override fun requestPermissions(permissions: List<String>, callback: (Int) -> Unit) {
        if (webHelper != null) {
            webHelper?.requestPermissions(permissions, callback)
        } else {
            // Without a wrapper the callback is answered at once with code 3.
            callback.invoke(3)
        }
    }

    override fun setBackBlocked(blocked: Boolean) {
        backBlocked = blocked
    }

    override fun setBackground(color: Int) {
        webHelper?.setBackground(color)
    }

    override fun onBackPressed(): Boolean {
        if (backBlocked) return true
        // true only when the wrapper reports that it consumed back; a null wrapper gives false.
        return webHelper?.onBackPressed() == true
    }

    override fun onVisibilityChanged(
        isVisibleToUser: Boolean,
        fromWhere: Int
    ) {
        super.onVisibilityChanged(isVisibleToUser, fromWhere)
        // The payload looks like {"visible":true,"fromWhere":1}.
        webHelper?.dispatcher?.let { dispatcher ->
            val detailObject = JSONObject()
            detailObject.put("visible", isVisibleToUser)
            detailObject.put("fromWhere", fromWhere)
            dispatcher.dispatchEvent("onVisibilityChange", detailObject.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        webHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webHelper?.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        webHelper?.dispatcher?.dispatchEvent("onResume", null)
    }

    override fun onPause() {
        super.onPause()
        webHelper?.dispatcher?.dispatchEvent("onPause", null)
    }

    /**
     * Called by the parent dialog when it hides or shows. It sends the same bridge events as
     * onResume and onPause.
     */
    open fun dispatchVisibility(isVisible: Boolean) {
        if (isVisible) {
            webHelper?.dispatcher?.dispatchEvent("onResume", null)
        } else {
            webHelper?.dispatcher?.dispatchEvent("onPause", null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; webHelper is never cleared, so the close monitor can still
        // reach the bridge.
        val metaData = webHelper?.dispatcher.createWebMonitor(arguments, "close")
        metaData?.let {
            webHelper?.dispatcher?.let { dispatcher -> reportMonitor(dispatcher, it) }
            monitorObserver?.post(it)
        }
    }

    /**
     * null until onCreateView has built the wrapper.
     */
    fun getJsBridge(): JSBridgeDispatcher? {
        return webHelper?.dispatcher
    }

    protected fun getWebHelper(): WebViewWrapper? {
        return webHelper
    }

}
