package unnamed

import android.os.Bundle

/**
 * What a web page's bridge asks of the screen that holds it: go back, load a url or data, go full
 * screen, block the back key, colour the background, and ask for the permissions a call needs.
 */
interface WebContainerCallbacks : RouteResolver {

    fun goBack()

    fun loadUrl(url: String)

    fun loadData(bundle: Bundle?)

    fun setFullScreen(forceFullScreen: Boolean)

    fun setBackBlocked(blocked: Boolean)

    fun setBackground(color: Int)
}
