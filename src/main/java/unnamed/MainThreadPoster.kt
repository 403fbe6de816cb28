package unnamed

import android.os.Handler
import android.os.Looper
import com.netease.appcommon.extensions.isMainThread
import com.netease.cloudmusic.eventcenter.IEventObserver

val mainHandler = Handler(Looper.getMainLooper())

/**
 * Runs synchronously on the main thread; otherwise it is queued and delivered later.
 */
fun <T> IEventObserver<T>.postOnMain(value: T) {
    if (isMainThread()) {
        post(value)
    } else {
        mainHandler.post {
            post(value)
        }
    }
}
