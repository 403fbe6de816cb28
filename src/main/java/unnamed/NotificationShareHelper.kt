/*
 * Posts a share result, titled by this channel, to the activity-scoped OverseaShareViewModel.
 */
package unnamed

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.netease.cloudmusic.live.overseas.OverseaShareViewModel

fun BaseShareChannel.notificationShareComponent(
    context: Context,
    result: Int,
    code: Int = 0,
    message: String? = null
) {
    // A context that is not a FragmentActivity drops the result silently.
    if (context is FragmentActivity) {
        ViewModelProvider(context)[OverseaShareViewModel::class.java].postResult(
            ShareResult(getTitle(context), result, code, message)
        )
    }
}
