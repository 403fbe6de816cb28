package unnamed

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * Shows a web page in the room's centre. Opening loads the url into one WebView that is put in
 * place through the decorator on first use; closing blanks the page and keeps the view for the
 * next opening.
 */
class CenterWebPresenter(
    private val decorator: ViewHost,
    private val host: Fragment,
) : PluginLifecycleHolder<WebUrl?>() {

    private var webView: WebView? = null

    private var opened = false

    fun isOpened(): Boolean = opened

    fun open(url: WebUrl) {
        bind(url)
    }

    /**
     * Loads the url, or closes the page when it is null.
     */
    fun load(url: WebUrl?) {
        if (url != null) bind(url) else refresh(null)
    }

    override fun onInfoUpdated(meta: WebUrl?, plugin: Boolean) {
        val url = meta ?: return
        val view = webView ?: WebView(host.requireContext()).also {
            decorator.attachView(it)
            webView = it
            attach(host.viewLifecycleOwner)
        }
        view.loadUrl(url.url)
        opened = true
    }

    override fun onReset() {
        webView?.loadUrl("about:blank")
        opened = false
    }

    override fun getView(): View? = webView
}
