package unnamed

import android.os.IBinder
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface VideoCallbackListener : VideoPlayerCallback {

    override fun onVideoSizeChanged(width: Int, height: Int) {


    }

    /**
     * Returns null, so this listener provides no Binder.
     */
    override fun asBinder(): IBinder? {
        return null
    }

    override fun onProgressChanged(value: Int) {


    }

    override fun onPrepared() {

    }

    override fun onStateChanged(value: Int) {

    }

    override fun onStart() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }


    override fun onInfo(what: Int, msg: String?) {

    }

}
