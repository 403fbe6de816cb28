package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter

/**
 * Opens the contacts page (follows and fans) from the message tab.
 */
class ContactPageLauncher private constructor() {

    fun open(activity: FragmentActivity) {
        KRouter.routeInternal(activity, WebUrlResolver.resolveMappedUrl("rn_contacts"))
    }

    companion object {
        @JvmStatic
        val instance: ContactPageLauncher by lazy { ContactPageLauncher() }
    }
}
