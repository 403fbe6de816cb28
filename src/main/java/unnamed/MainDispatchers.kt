/*
 * Builds the main-thread coroutine dispatcher on an asynchronous Handler for the main Looper, so
 * posted work is not held up by sync barriers. asHandler uses the platform factory on API 28 and
 * later, a hidden constructor on older versions, and a plain Handler when that constructor is
 * missing. mainDispatcher becomes null if any step throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

internal object MainDispatchers {
    /**
     * Catching Throwable means a reflection failure leaves this null instead of failing the
     * object's initialization.
     */
    @JvmField
    val mainDispatcher: HandlerDispatcher? = try {
        HandlerContext(Looper.getMainLooper().asHandler(async = true))
    } catch (e: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @VisibleForTesting
    @JvmStatic
    fun Looper.asHandler(async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return method.invoke(null, this) as Handler
            }
            // Before API 28 the async-capable constructor is hidden, so it is looked up by
            // reflection. Only NoSuchMethodException falls back to a plain Handler here, and any
            // other failure propagates to the caller.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                // Fallback to a normal handler.
                return Handler(this)
            }
            return constructor.newInstance(this, null, true)
        }
        return Handler(this)
    }

    @JvmStatic
    fun Handler.asCoroutineDispatcher(name: String?): HandlerDispatcher = HandlerContext(this, name)
}
