/*
 * Helpers for list video playback. setupVideo attaches a player, mutes it, and then keeps, resumes
 * or reloads the source. logVideo traces these steps, and two checks tell whether a fragment or
 * activity can no longer be used.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.AppUtils
import timber.log.Timber

fun PlayerControl.setupVideo(locator: ViewHost, videoPath: String, coverImage: String, videoPlayPosition: Int) {
    attach(locator)
    setMuted(true)
    // If this path is already playing, nothing is restarted or re-seeked.
    val canPlayNextSource = isPlayingVideo(videoPath)
    if (canPlayNextSource) {
        logVideo("PlayerIsPlaying =${videoPath}")
    } else {
        val resumePlayer = canPlay(videoPath)
        if (resumePlayer) {
            logVideo("resumePlayer =${videoPath}")
            resume()
        } else {
            // Otherwise the cover and video are set fresh. Only a positive saved position is
            // seeked, so zero or a negative value starts from the beginning.
            logVideo("setVideoAndCoverPath =${videoPath}")
            setSources(coverImage, videoPath)
            logVideo("seek =${videoPlayPosition}")
            if (videoPlayPosition > 0) {
                seekTo(videoPlayPosition, false)
            }
        }
    }
}

fun logVideo(message: String) {
    Timber.tag("RecyclerVideo").d(message)
    // Timber always gets the message; debug builds also log it at error level.
    if (AppUtils.isAppDebug()) {
        Log.e("RecyclerVideo", message)
    }
}

fun Fragment.isFragmentInvalid(): Boolean {
    // Removing or detached counts as invalid before the host activity is checked. A null activity
    // also counts as invalid.
    return if (isRemoving || isDetached) {
        true
    } else activity == null || activity?.isActivityInvalid() == true
}

fun FragmentActivity.isActivityInvalid(): Boolean {
    return isDestroyed || isFinishing
}
