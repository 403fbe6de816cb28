/*
 * Implements every callback method from VideoPlayerCallback and Callback4, except asBinder, with
 * an empty body. Because the class is open, a subclass can override only the events it needs.
 */
package unnamed

import android.os.IBinder
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback

/**
 * Implementing both interfaces lets one instance be passed wherever either callback type is
 * expected.
 */
open class NoOpVideoCallback :
    VideoPlayerCallback,
    Callback4 {
    override fun onStarted() {}
    override fun onBufferUpdate(first: Int) {}
    override fun onPrepared(first: Int, second: Int) {}
    override fun onError(first: Int, second: Int) {}
    override fun onBlocked(first: Int, second: Int) {}
    override fun onVideoSizeChanged(first: Int, second: Int) {}
    override fun onPaused() {}
    override fun onComplete() {}
    override fun onSeekComplete() {}
    override fun onVideoInfo(first: Int, second: String?) {}
    override fun onBufferStart() {}
    override fun onBufferEnd(first: Int) {}
    override fun onDetachView() {}
    override fun onFirstFrame() {}
    override fun asBinder(): IBinder {
        TODO("Not yet implemented")
    }
}
