package unnamed

import android.os.IBinder
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback

/**
 * Sends each player event to every registered callback, in the order they were added.
 */
open class VideoCallbackBroadcaster : NoOpVideoCallback() {

    /**
     * This is a plain list. Callbacks must not add or remove listeners during dispatch, or forEach
     * throws ConcurrentModificationException.
     */
    private val callbacks = mutableListOf<VideoPlayerCallback>()

    /**
     * A duplicate is ignored, so each callback receives an event only once.
     */
    fun addCallback(callback: VideoPlayerCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Removing a callback that was never added does nothing.
     */
    fun removeCallback(callback: VideoPlayerCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    override fun onProgress(progress: Int) {
        callbacks.forEach { it.onProgress(progress) }
    }

    override fun onSeek(pos: Int) {
        callbacks.forEach { it.onSeek(pos) }
    }

    override fun onPrepared() {
        callbacks.forEach { it.onPrepared() }
    }

    override fun onSizeChanged(width: Int, height: Int) {
        callbacks.forEach { it.onSizeChanged(width, height) }
    }

    override fun onError(what: Int, message: String?) {
        callbacks.forEach { it.onError(what, message) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        callbacks.forEach { it.onVideoSizeChanged(width, height) }
    }

    override fun onPause() {
        callbacks.forEach { it.onPause() }
    }

    override fun onInfo(what: Int, extra: Int) {
        callbacks.forEach { it.onInfo(what, extra) }
    }

    override fun onBuffer(start: Int, end: Int) {
        callbacks.forEach { it.onBuffer(start, end) }
    }

    override fun onComplete() {
        callbacks.forEach { it.onComplete() }
    }

    override fun onFirstFrame() {
        callbacks.forEach { it.onFirstFrame() }
    }

    override fun onStart() {
        callbacks.forEach { it.onStart() }
    }

    override fun onStop() {
        callbacks.forEach { it.onStop() }
    }

    override fun onRelease() {
        callbacks.forEach { it.onRelease() }
    }

    override fun asBinder(): IBinder {
        TODO("Not yet implemented")
    }
}
