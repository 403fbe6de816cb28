package unnamed

import android.view.View
import android.webkit.WebView

/**
 * Gives a swipe container the gesture handler of a child view that scrolls on its own: a web view
 * gets a WebViewScrollChecker, any other view none.
 */
class TouchHandlerFactory {

    fun create(view: View): TouchGestureHandler<out View>? {
        return if (view is WebView) WebViewScrollChecker(view) else null
    }
}
