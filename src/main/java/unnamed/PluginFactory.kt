/*
 * Creates plugins in two ways. One is chosen by a type string and may return null. The other is a
 * video plugin for a player id and feed video, which always returns a binder.
 */
package unnamed

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.browser.FeedVideoMeta

interface PluginFactory {
    fun createPluginFactory(
        type: String,
        layout: ConstraintLayout,
        activity: FragmentActivity,
        intent: Intent?
    ): InfoBinder<*>?

    fun createVideoPlugin(
        host: FragmentActivity,
        locator: ViewHost,
        playerId: Int,
        info: FeedVideoMeta
    ): InfoBinder<*>
}
