package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.browser.plugin.TitleBarPlugin

/**
 * Makes the title bar of an image browser for a title type, laid into the browser's root layout.
 */
interface BrowserPluginService {
    fun createPlugin(type: String, activity: FragmentActivity, constraintLayout: ConstraintLayout): TitleBarPlugin
}
