/*
 * Gives every VideoPlayerCallback method a default, so implementers override only the events they
 * need.
 */
package unnamed

import android.os.IBinder
import com.netease.cloudmusic.video.aidl.VideoPlayerCallback

interface VideoCallbackListener : VideoPlayerCallback {

    override fun onVideoSizeChanged(width: Int, height: Int) {


    }

    /**
     * Unlike the other defaults, which do nothing, this one returns null instead of a binder.
     */
    override fun asBinder(): IBinder? {
        return null
    }

    override fun onBufferUpdate(percentage: Int) {


    }

    override fun onPrepared(preMaxDuration: Int, preMinDuration: Int) {

    }

    override fun onBlocked(position: Int, duration: Int) {

    }

    override fun onStarted() {

    }

    override fun onPaused() {

    }

    override fun onSeekComplete() {

    }

    override fun onComplete() {

    }

    override fun onFirstFrame() {

    }

    override fun onError(frameworkErr: Int, implErr: Int) {

    }

    override fun onBufferStart() {

    }

    override fun onBufferEnd(position: Int) {

    }

    override fun onDetachView() {

    }


    override fun onVideoInfo(what: Int, msg: String?) {

    }

}
