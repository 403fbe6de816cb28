/*
 * Ties the shared half-screen web dialog to the app: the dialog hosts the app's WebViewFragment,
 * and show opens it through RouterHelper with the page's WebViewMeta in its arguments.
 */
package com.netease.appcommon.webview.half

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebViewFragment
import com.netease.cloudmusic.live.hybrid.webview.container.AbsHalfWebViewDialog
import com.netease.cloudmusic.live.hybrid.webview.container.AbsWebViewFragment
import unnamed.RouterHelper
import unnamed.WebViewMeta

/**
 * A web page in a half-screen dialog, laid out by the style of its meta.
 */
class HalfWebViewDialog : AbsHalfWebViewDialog() {

    override fun createWebViewFragment(): AbsWebViewFragment = WebViewFragment()

    companion object {
        fun show(context: FragmentActivity, config: WebViewMeta) {
            // The meta goes into the arguments under "webview_meta", so anything reading it must
            // use that key.
            RouterHelper.showDialogFragment(context, HalfWebViewDialog::class.java, bundleOf("webview_meta" to config))
        }
    }
}
