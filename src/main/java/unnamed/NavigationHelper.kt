package unnamed

import android.content.Context
import android.graphics.Color
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.router.IRouter
import org.json.JSONObject

/**
 * What the "playlive.popup" bridge asks of the popup that holds the page: load a url inside it,
 * go back in it, change its modal state or background, close it, or open another page.
 */
class NavigationHelper : ActivityDispatchHelper() {

    fun innerOpenUrl(url: String) {
        if (url.isEmpty()) return
        (popupHost as? WebContainerCallbacks)?.loadUrl(url)
    }

    fun innerBack() {
        (popupHost as? WebContainerCallbacks)?.goBack()
    }

    fun setModal(isModal: Boolean) {
        popupHost?.onModalChanged(isModal)
    }

    /**
     * alpha is a fraction from 0 to 1 (opaque when missing); color is hex with or without '#', and
     * one that does not parse throws, which the handler answers with 400.
     */
    fun setBackground(alpha: String, color: String) {
        val rgb = Color.parseColor(if (color.startsWith("#")) color else "#$color")
        val a = ((alpha.toFloatOrNull() ?: 1f).coerceIn(0f, 1f) * 255).toInt()
        (popupHost as? WebContainerCallbacks)?.setBackground(Color.argb(a, Color.red(rgb), Color.green(rgb), Color.blue(rgb)))
    }

    fun open(params: JSONObject) {
        val url = params.optString("url", "")
        if (url.isEmpty()) return
        val context: Context = activity ?: ApplicationWrapper.getInstance()
        ServiceLocator.getService(IRouter::class.java).routeInternal(context, url)
    }

    fun close() {
        popupHost?.finish()
    }

    /**
     * Closes the popup and the screen under it.
     */
    fun closeAll(type: String) {
        popupHost?.finish()
        activity?.finish()
    }

    fun cancel(identifier: String) {
        popupHost?.onCloseRequested()
    }
}
