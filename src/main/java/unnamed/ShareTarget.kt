/*
 * Shares content to one app package through an ACTION_SEND intent. shareContent sets the action
 * first, then lets the subclass fill the intent in prepareIntent, then pins the package and starts
 * the activity. Factory.create maps a type code to a target, or to null for unknown codes.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.overseas.OverseaShareViewModel
import com.netease.cloudmusic.live.overseas.sharesheet.MediaShareHandler

abstract class ShareTarget(private val packageName: String) {

    open fun shareContent(
        activity: Activity?,
        content: ShareContent2,
        resultHandler: ((ErrorCodeException) -> Unit)?
    ) {
        val shareIntent = Intent()
        shareIntent.apply {
            action = Intent.ACTION_SEND
            // Runs after the action is set, so prepareIntent can read it; the package is set
            // afterwards, so a package set in prepareIntent is overwritten.
            prepareIntent(this, content)
            setPackage(packageName)
        }

        // Any exception from starting the activity or from the view model lookup reaches
        // resultHandler as code 1. A null activity does nothing and reports nothing.
        try {
            activity?.let {
                it.startActivity(shareIntent)
                // Runs only when startActivity returned without throwing.
                ViewModelProvider(it as FragmentActivity).get(OverseaShareViewModel::class.java).setReadyDelayed(true)
            }
        } catch (e: Exception) {
            resultHandler?.invoke(ErrorCodeException(1, "当前不能分享"))
        }
    }

    abstract fun prepareIntent(intent: Intent, content: ShareContent2)

    companion object Factory {

        fun create(type: Int, packageName: String): ShareTarget? {

            // Types 2 and 7 use the same handler class and differ only in MIME type.
            return when (type) {
                1 -> TextShareTarget(packageName)
                2 -> MediaShareHandler(packageName, "image/*")
                7 -> MediaShareHandler(packageName, "video/*")
                3 -> DefaultShareTarget(packageName)
                else -> null
            }

        }
    }
}
