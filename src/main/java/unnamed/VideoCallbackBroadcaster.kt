/*
 * Relays each video player event to every registered VideoPlayerCallback, in the order the
 * callbacks were added, so one player callback can feed several listeners. Registration skips a
 * callback already present by equality, and removing an absent one does nothing. Dispatch iterates
 * the live list, so a listener must not add or remove callbacks while an event is being delivered.
 */
package unnamed

import android.os.IBinder
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback

open class VideoCallbackBroadcaster : NoOpVideoCallback() {

    /**
     * Plain list with no synchronization, so registration and dispatch are not coordinated across
     * threads.
     */
    private val callbacks = mutableListOf<VideoPlayerCallback>()

    fun addCallback(callback: VideoPlayerCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: VideoPlayerCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    override fun onBufferUpdate(percentage: Int) {
        callbacks.forEach { it.onBufferUpdate(percentage) }
    }

    override fun onSeekComplete() {
        callbacks.forEach { it.onSeekComplete() }
    }

    /**
     * Arguments are forwarded unchanged; the broadcaster keeps no event state of its own.
     */
    override fun onPrepared(preMaxDuration: Int, preMinDuration: Int) {
        callbacks.forEach { it.onPrepared(preMaxDuration, preMinDuration) }
    }

    override fun onBlocked(position: Int, duration: Int) {
        callbacks.forEach { it.onBlocked(position, duration) }
    }

    override fun onError(frameworkErr: Int, implErr: Int) {
        callbacks.forEach { it.onError(frameworkErr, implErr) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        callbacks.forEach { it.onVideoSizeChanged(width, height) }
    }

    override fun onPaused() {
        callbacks.forEach { it.onPaused() }
    }

    override fun onVideoInfo(what: Int, msg: String?) {
        callbacks.forEach { it.onVideoInfo(what, msg) }
    }

    override fun onBufferStart() {
        callbacks.forEach { it.onBufferStart() }
    }

    override fun onBufferEnd(position: Int) {
        callbacks.forEach { it.onBufferEnd(position) }
    }

    override fun onComplete() {
        callbacks.forEach { it.onComplete() }
    }

    override fun onFirstFrame() {
        callbacks.forEach { it.onFirstFrame() }
    }

    override fun onStarted() {
        callbacks.forEach { it.onStarted() }
    }

    override fun onDetachView() {
        callbacks.forEach { it.onDetachView() }
    }

    override fun asBinder(): IBinder {
        TODO("Not yet implemented")
    }
}
