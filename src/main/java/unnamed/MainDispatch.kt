package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Hands a callback to the main thread on behalf of a context that can take it: a view (posted to
 * its queue) or an activity that is not finishing. The callback always runs later, never inline.
 */
object MainDispatch {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun canDispatch(context: Any): Boolean {
        return context is View || (context is Activity && !context.isFinishing)
    }

    fun dispatchOnMain(context: Any, block: () -> Unit) {
        when (context) {
            is View -> context.post(block)
            is Activity -> mainHandler.post {
                // Dropped when the activity finished before the callback's turn came.
                if (!context.isFinishing) block()
            }
        }
    }
}
