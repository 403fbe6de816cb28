/*
 * Opens shared content in whichever activity handles a view intent for the URI that a subclass
 * builds, then marks the share view model as ready with a delay. If no activity can handle the
 * URI, the error is only printed.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.overseas.OverseaShareViewModel

abstract class ContentLauncher {
    abstract fun buildUri(content: ShareContent2): Uri
    /**
     * The activity must be a FragmentActivity, or the cast throws.
     */
    fun openContent(activity: Activity, content: ShareContent2) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, buildUri(content)))
            // Runs only after startActivity returns, so a missing handler skips the ready flag.
            ViewModelProvider(activity as FragmentActivity).get(OverseaShareViewModel::class.java).setReadyDelayed(true)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
