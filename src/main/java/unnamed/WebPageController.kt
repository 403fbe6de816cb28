/*
 * Serves web page requests against the current activity. It reports bar heights, passes buttons
 * and titles to the activity, and keeps hide flags for the title and back button; the button and
 * URL calls act only when the activity is a WebviewButtonHost.
 */
package unnamed

import android.net.Uri
import com.netease.cloudmusic.live.hybrid.webview.jsb.WebviewButton
import com.netease.cloudmusic.utils.CompatibleUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import org.json.JSONObject

class WebPageController : ActivityDispatchHelper() {

    private var titleHidden = false
    private var backHidden = false

    val barHeights: JSONObject
        get() {
            val json = JSONObject()
            val statusBarHeight: Int = CompatibleUtils.getStatusBarHeight(activity)
            val navBarHeight: Int =
                NeteaseMusicUtils.getNavBarHeight(activity)
            json.put("statusBarHeight", statusBarHeight)
            json.put("navBarHeight", navBarHeight)
            return json
        }

    fun setRightButtons(rightButtons: List<WebviewButton>) {
        if (activity is WebviewButtonHost) {
            (activity as WebviewButtonHost).setButtons(rightButtons)
        }
    }

    fun openUrl(params: JSONObject) {
        val builder = Uri.parse("http://www.baidu.com").buildUpon()
        var addAny = false
        for (key in params.keys()) {
            // Null-valued keys are skipped, and the title is set only if at least one parameter
            // was appended.
            if (!params.isNull(key)) {
                builder.appendQueryParameter(key, params.optString(key))
                addAny = true
            }
        }
        if (addAny) {
            val buttonHost = activity
            if (buttonHost is WebviewButtonHost) {
                val uri = builder.build()
                buttonHost.setTitle(uri.toString())
            }
        }
    }

    /**
     * The hide flags only ever turn on, and nothing here resets them.
     */
    fun hideTitle() {
        titleHidden = true
    }

    fun hideBack() {
        backHidden = true
    }

    val isBackHidden: Boolean
        get() = backHidden

    val isTitleHidden: Boolean
        get() = titleHidden

    fun updateTitle(title: String?) {
        // A null title leaves the current title unchanged.
        if (title == null) {
            return
        }
        activity?.setTitle(title)
    }

    fun echoParams(params: JSONObject): JSONObject {
        // Returns the same object it was given.
        return params
    }
}
