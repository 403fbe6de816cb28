/*
 * Background-priority thread started during initialization, so handler gets a live looper.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

object LoopThread : HandlerThread("LoopThread", Process.THREAD_PRIORITY_BACKGROUND) {
    init {
        this.start()
    }

    val handler = Handler(looper)
}
