/*
 * Hosts one WebViewFragment for the url passed as the intent action, and serves that page to the
 * bridge as button host and page container. onCreate builds the fragment's arguments from intent
 * extras, commits it, and creates the url dispatcher from the immersion helper. setTitle later
 * routes through that dispatcher. Toolbar buttons, title changes and close requests come from the
 * bridge, and button taps go back to the page as "onButtonClick" events. On destroy, the initial
 * url is posted to the dismiss observers.
 */
package com.netease.appcommon.webview

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.netease.appcommon.R
import com.netease.appcommon.base.ActivityBase
import com.netease.cloudmusic.core.mp.Page
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.immersive.ActivityImmersionHelper
import com.netease.cloudmusic.live.hybrid.webview.helper.HybridUrlDispatcher
import com.netease.cloudmusic.live.hybrid.webview.jsb.WebviewButton
import com.netease.cloudmusic.ui.NeteaseMusicToolbar
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ActivityResultDispatcher
import unnamed.ActivityToolbarPlugin
import unnamed.BackPressedListener
import unnamed.BaseImmersivePresenter
import unnamed.DismissObserverProvider
import unnamed.PageContainer
import unnamed.ServiceLocator
import unnamed.WebViewDebugFlag
import unnamed.WebviewButtonHost

class WebViewActivity : ActivityBase(), WebviewButtonHost, PageContainer {
    override val activityAppendLogs: Array<Any?> get() = arrayOf("url", initialUrl ?: "")

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 25 and below the override configuration is dropped, so the activity keeps its
        // base configuration.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun setTitle(url: String) {
        // The value is a url, not title text, and is handed to the dispatcher; before onCreate
        // creates it, this does nothing.
        webViewHelper?.dispatchUrl(url)
    }

    override fun onIconClick() {
        onBackPressed()
    }

    /**
     * Set from EXTRA_GO_BACK; when true, a back press leaves the page even if a fragment consumed
     * it.
     */
    private var goBack = false

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setShowToolbar(true)
        }
    }

    override fun setButtons(buttons: List<WebviewButton>) {
        // Only the first button in the list is used, and an id already in buttonIds is skipped, so
        // repeated calls with the same button add no second view.
        val toolbar = immersiveHelper?.toolbar as? NeteaseMusicToolbar ?: return
        if (buttons.isEmpty()) {
            return
        }
        val buttonInfo = buttons[0]
        val rightBtnId = buttonInfo.id
        if (buttonIds.contains(rightBtnId)) {
            return
        }
        buttonIds.add(rightBtnId)
        val textView = TextView(this)
        textView.text = buttonInfo.title
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        val color = buttonInfo.color
        if (TextUtils.isEmpty(color)) {
            textView.setTextColor(toolbar.titleTextView.currentTextColor)
        } else {
            // A non-empty color should be a format Color.parseColor accepts, such as "#RRGGBB";
            // any other value falls back to the title color.
            textView.setTextColor(
                try {
                    Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    toolbar.titleTextView.currentTextColor
                }
            )
        }
        textView.gravity = Gravity.CENTER
        // Each tap sends the button's id back to the page; id "share" gives the payload
        // {"buttonId":"share"}.
        toolbar.addCustomViewAt(
            textView,
            Gravity.END or Gravity.CENTER_VERTICAL,
            0,
            DimensionUtils.dpToPx(30f)
        ) {
            webViewFragment?.getJsBridge()?.dispatchEvent(
                "onButtonClick",
                """{"buttonId":"$rightBtnId"}"""
            )
        }
    }

    /**
     * Ids of buttons already placed on the toolbar; it is never cleared, so each id is added at
     * most once for the activity's life.
     */
    private val buttonIds = ArrayList<String>()

    override fun finish() {
        super.finish()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    private var initialUrl: String? = null
    var pageUrl: String? = null
        private set

    /** The page's url serves the bridge's "mp" calls; a plain web page belongs to no mini-program app. */
    override val url: String? get() = pageUrl
    override val appId: String? get() = null

    /** The page that "mp.page.setWindow" describes; the last one attached stays. */
    private var page: Page? = null

    override fun attachPage(page: Page) {
        this.page = page
    }

    override fun close() {
        finish()
    }

    override fun updateTitle(title: String?, subtitle: String?, visible: Boolean) {
        // Does nothing until the immersion helper has a toolbar; visible=false uses GONE, so the
        // hidden toolbar takes no space.
        val toolbar = immersiveHelper?.toolbar ?: return
        toolbar.title = title
        toolbar.subtitle = subtitle
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override val title: String? get() = immersiveHelper?.toolbar?.title?.toString()

    private var webViewHelper: HybridUrlDispatcher<ActivityBase>? = null
    private var webViewFragment: WebViewFragment? = null
    private val jsBridgeDispatcher = ActivityResultDispatcher()

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bridge is only checked for presence before the result goes to the dispatcher; the
        // fragment gets the result in either case.
        webViewFragment?.getJsBridge()?.also {
            jsBridgeDispatcher.dispatchActivityResult(requestCode, resultCode, data)
        }
        webViewFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back-listening fragments are asked in order, and asking stops at the first that consumes
        // the press; if none does, or goBack is set, the activity goes back itself.
        val entry = supportFragmentManager.fragments.filterIsInstance<BackPressedListener>()
            .firstOrNull { it.onBackPressed() }
        if (entry == null || goBack) {
            back(false)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_webview_activity)
        val webViewFragment = WebViewFragment()
        // The page url arrives as the intent action; a null or empty action becomes an empty
        // string.
        initialUrl = intent.action?.takeIf { it.isNotEmpty() } ?: ""
        pageUrl = initialUrl
        val args = Bundle()
        args.putString("initial_url", initialUrl)
        args.putBoolean("show_load_view", intent.getBooleanExtra("show_load_view", false))
        args.putString("title", intent.getStringExtra("title"))
        args.putSerializable("payment", intent.getSerializableExtra("payment"))
        goBack = intent.getBooleanExtra(EXTRA_GO_BACK, false)
        webViewFragment.arguments = args
        supportFragmentManager.beginTransaction()
            .replace(R.id.webViewFragmentContainer, webViewFragment)
            .commitAllowingStateLoss()
        this.webViewFragment = webViewFragment
        // The dispatcher is built only when the immersion helper is an ActivityImmersionHelper;
        // otherwise it stays null and setTitle does nothing.
        webViewHelper = (immersiveHelper as? ActivityImmersionHelper<ActivityBase, BaseImmersivePresenter<ActivityBase>>)?.run {
            HybridUrlDispatcher(this, createImmersiveConfig())
        }
        if (intent.getBooleanExtra(EXTRA_DISABLE_SWIPE_BACK, false)) {
            this.webViewFragment?.setBackBlocked(true)
        }
        // With the debug flag on in a debug build, the activity finishes right after setup.
        if (WebViewDebugFlag.enabled && AppUtils.isAppDebug()) {
            finish()
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Only a non-empty initial url is posted, so pages opened without an action notify no
        // dismiss observers.
        initialUrl?.takeIf { it.isNotEmpty() }?.also { url ->
            ServiceLocator.getService(IEventCenter::class.java)
                .of(DismissObserverProvider::class.java).dismiss()
                .post(url)
        }
    }

    companion object {
        const val EXTRA_DISABLE_SWIPE_BACK = "extra_disable_swipe_back"
        const val EXTRA_GO_BACK = "EXTRA_GO_BACK"
    }
}
