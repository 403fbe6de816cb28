package unnamed

import android.os.IBinder
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback

/**
 * Every callback method does nothing, so subclasses override only the ones they need.
 */
open class NoOpVideoCallback :
    VideoPlayerCallback,
    Callback4 {
    override fun x() {}
    override fun U(first: Int) {}
    override fun i0(first: Int, second: Int) {}
    override fun a(first: Int, second: Int) {}
    override fun f(first: Int, second: Int) {}
    override fun e(first: Int, second: Int) {}
    override fun e0() {}
    override fun onComplete() {}
    override fun r0() {}
    override fun d(first: Int, second: String?) {}
    override fun v0() {}
    override fun N0(first: Int) {}
    override fun Y0() {}
    override fun onFirstFrame() {}
    override fun asBinder(): IBinder {
        TODO("Not yet implemented")
    }
}
