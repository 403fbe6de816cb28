/*
 * Fans WebChromeClient callbacks out to registered clients in the order they were added. Callbacks
 * that return nothing reach every client. Callbacks that return a Boolean stop at the first client
 * that returns true and report true, or report false when none does. The video poster and
 * loading-view getters are not forwarded and keep the base behavior. Clients are only ever added,
 * and duplicates are skipped.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 处理需要分发
 */
class WebChromeClientDispatcher : WebChromeClient() {

    /**
     * Registration order decides which client gets the first chance to consume a Boolean callback.
     */
    private val clients = mutableListOf<WebChromeClient>()

    fun addClient(client: WebChromeClient) {
        // contains compares with equals, so a client equal to one already present is ignored.
        if (clients.contains(client)) {
            return
        }
        clients.add(client)
    }

    /**
     * Answers with the base WebChromeClient value and never asks the registered clients.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return super.getDefaultVideoPoster()
    }

    override fun getVideoLoadingProgressView(): View? {
        return super.getVideoLoadingProgressView()
    }

    /**
     * Every client receives the same callback object.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        clients.forEach {
            it.getVisitedHistory(callback)
        }
    }

    override fun onCloseWindow(window: WebView?) {
        clients.forEach {
            it.onCloseWindow(window)
        }
    }

    /**
     * Short-circuits. For example, with clients A then B, if A returns true then B never sees the
     * message.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        clients.forEach {
            if (it.onConsoleMessage(consoleMessage)) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first client that returns true takes resultMsg, and later clients are not asked.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        clients.forEach {
            if (it.onCreateWindow(view, isDialog, isUserGesture, resultMsg)) {
                return true
            }
        }
        return false
    }


    override fun onGeolocationPermissionsHidePrompt() {
        clients.forEach {
            it.onGeolocationPermissionsHidePrompt()
        }
    }

    /**
     * Every client receives the same origin and the same permission callback.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        clients.forEach {
            it.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onHideCustomView() {
        clients.forEach {
            it.onHideCustomView()
        }
    }

    /**
     * The first client that returns true owns the JsResult. If none does, false lets WebView show
     * its own dialog.
     */
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        clients.forEach {
            if (it.onJsAlert(view, url, message, result)) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same first-true rule as onJsAlert, so at most one client handles the unload result.
     */
    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        clients.forEach {
            if (it.onJsBeforeUnload(view, url, message, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        clients.forEach {
            if (it.onJsConfirm(view, url, message, result)) {
                return true
            }
        }
        return false
    }

    /**
     * The first client that returns true owns the JsPromptResult. Later clients are skipped.
     */
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        clients.forEach {
            if (it.onJsPrompt(view, url, message, defaultValue, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsTimeout(): Boolean {
        clients.forEach {
            if (it.onJsTimeout()) {
                return true
            }
        }
        return false
    }

    /**
     * Every client sees the request, not just the first one.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        clients.forEach {
            it.onPermissionRequest(request)
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        clients.forEach {
            it.onPermissionRequestCanceled(request)
        }
    }

    /**
     * Progress goes to every client in registration order, even if an earlier client has already
     * acted on it.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        clients.forEach {
            it.onProgressChanged(view, newProgress)
        }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        clients.forEach {
            it.onReceivedIcon(view, icon)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        clients.forEach {
            it.onReceivedTitle(view, title)
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        clients.forEach {
            it.onReceivedTouchIconUrl(view, url, precomposed)
        }
    }

    override fun onRequestFocus(view: WebView?) {
        clients.forEach {
            it.onRequestFocus(view)
        }
    }

    /**
     * Both onShowCustomView overloads forward to the matching overload on each client.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        clients.forEach {
            it.onShowCustomView(view, callback)
        }
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
        clients.forEach {
            it.onShowCustomView(view, requestedOrientation, callback)
        }
    }

    /**
     * Returning true promises that filePathCallback will be invoked, so only the first client that
     * returns true takes it. If no client does, false tells WebView to cancel the chooser.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        clients.forEach {
            if (it.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true
            }
        }
        return false
    }

}
