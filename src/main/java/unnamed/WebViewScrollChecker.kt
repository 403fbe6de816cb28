/*
 * Reports whether a WebView can still scroll for a scroll of the given direction.
 */
package unnamed

import android.view.ViewConfiguration
import android.webkit.WebView
import com.netease.cloudmusic.ui.swipelayout.interceptor.InterceptorWebView

class WebViewScrollChecker(view: WebView) : TouchGestureHandler<WebView>(view) {

    override fun onScroll(dx: Float, dy: Float): Boolean {
        return if (dy < 0) {
            // With dy negative, the result is true while the scaled content bottom lies below the
            // visible bottom, e.g. 1000×1.5=1500 > 800+600.
            !(view.contentHeight * view.scale <= view.height + view.scrollY)
        } else if (view is InterceptorWebView) {
            !view.isConsumingScroll()
        } else {
            view.scrollY > ViewConfiguration.getTouchSlop()
        }
    }

}
