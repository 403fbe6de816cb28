/*
 * Holds the settings and callbacks that a hybrid web container reads for a page hosted by a
 * fragment. These include the bridge dispatcher factory, the user agent, the schemas, feature
 * flags and hooks for layout, errors, JS and URL loading. Several flags are read through derived
 * getters that also require destroyed to be false. Reading those getters rather than the raw
 * fields keeps teardown respected.
 */
package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.live.hybrid.webview.widget.LiveWebview
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper

import org.json.JSONObject

/**
 * jsBridgeDispatcher builds a dispatcher from the host fragment, the WebView and its wrapper.
 */
open class LiveWebViewConfig(
    val host: Fragment,
    val jsBridgeDispatcher: Function3<Fragment, WebView, WebViewWrapper, JSBridgeDispatcher>,
    val ua: String,
    val schemas: List<String>
) {
    var jsHandlers: List<Function2<IMInfo, ImEnvelope, JSONObject?>>? = null
    var urlRewriter: Function1<String, String>? = null
    var keepAliveEnabled: Boolean = false
    /**
     * Private, so it is only visible through isCacheActive.
     */
    private var cacheEnabled: Boolean = false
    var reloadEnabled: Boolean = false
    var offlineEnabled: Boolean = false
    /**
     * Read-only from outside. The isOfflineActive, isCacheActive, isLoadableActive and
     * isReloadActive getters, plus urlRewriterOrNull, all check it.
     */
    var destroyed: Boolean = false
        private set
    var interceptors: List<ActivityResultHandler2>? = null
    var startTime: Long = 0L
    var webViewListener: WebViewLoadListener? = null
    var onWebViewReady: Function1<LiveWebview, Unit>? = null
        private set
    var dialogFragment: CommonDialogFragment? = null
    var lifecycleOwner: LifecycleOwner? = null
    var pageTitle: String? = null
        private set
    var onCreateLayoutCallback: Function2<WebViewWrapper, FrameLayout, InfoBinder<BaseStyle>>? = null
        private set
    var onLoadErrorCallback: Function1<FrameLayout, InfoBinder<BaseStyle>>? = null
        private set
    var onCreateErrorCallback: Function1<FrameLayout, InfoBinder<BaseStyle>>? = null
        private set
    var jsParamsCallback: Function1<Map<String, Any>, Unit>? = null
    /**
     * Checks the host fragment first, then its activity, then the dialog fragment. The first one
     * implementing WebContainerCallbacks wins, and the result is null if none does.
     */
    val hostCallback: WebContainerCallbacks?
        get() = host as? WebContainerCallbacks
            ?: host.activity as? WebContainerCallbacks
            ?: dialogFragment as? WebContainerCallbacks
    val activity: FragmentActivity?
        get() = host.activity
    /**
     * True when a dialog fragment is attached or when dialogFull is set, even if there is no
     * dialog fragment.
     */
    fun hasDialogFragment(): Boolean = dialogFragment != null || dialogFull
    var onJsError: Function3<Int, String, String, Unit>? = null
        private set
    var pageState: BaseStyle? = null
    val isOfflineActive: Boolean
        get() = offlineEnabled && !destroyed
    val isCacheActive: Boolean
        get() = cacheEnabled && !destroyed
    var urlLoadingHandler: Function3<WebView, String, Int, Boolean>? = null
        private set
    /**
     * Defaults to 3. The setter is private, so outside code can only read it.
     */
    var configMaxRetryWhenError: Int = 3
        private set
    var enabled: Boolean = true
    val isLoadableActive: Boolean
        get() = loadable && !destroyed
    val isReloadActive: Boolean
        get() = reloadEnabled && !destroyed
    /**
     * False for the default empty tag.
     */
    fun hasTag(): Boolean = tag.isNotEmpty()
    /**
     * Yields null once destroyed is true, even if urlRewriter is still set.
     */
    val urlRewriterOrNull: Function1<String, String>?
        get() = if (destroyed) null else urlRewriter
    var debugEnabled: Boolean = false
    /**
     * Private, so it is only exposed through isLoadableActive, which starts out true.
     */
    private var loadable: Boolean = true
    var progressEnable: Boolean = false
    var errorPageEnabled: Boolean = false
    var emptyViewEnable: Boolean = false
    var titleBarEnabled: Boolean = false
    var reloadOnResume: Boolean = false
    var setWebChromeClient: WebChromeClient? = null
        private set
    var webViewClient: WebViewClient? = null
    var tag: String = ""
    var dialogFull: Boolean = false
        private set
    var pageStartStateHandler: StringResolver2? = null

    /**
     * Falls back to the host fragment, so there is always a lifecycle owner.
     */
    val lifecycleOwnerOrHost: LifecycleOwner
        get() = lifecycleOwner ?: host

    var useDefaultJsBridge: Boolean = true
        private set

    var extraParam: String = ""
    var showLoading: PermissionRequestHandler? = null
        private set
    /**
     * Defaults to the shared hybrid web view layout and cannot be changed from outside.
     */
    var layoutRes: Int = HybridLayouts.hybrid_webview_layout
        private set
}
