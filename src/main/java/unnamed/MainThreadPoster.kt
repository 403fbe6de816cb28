package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The one handler of the main thread that pages post delayed work to.
 */
object MainThreadPoster {

    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
