/*
 * Holds one cached call: its LoadInfo, arguments and result, plus a CompletableDeferred that await
 * suspends on until complete or completeExceptionally runs. start is recorded only when timeout is
 * positive.
 */
package retrofit2

import android.os.SystemClock
import kotlinx.coroutines.CompletableDeferred

internal class CacheItem<T>(val info: LoadInfo,
                            val args: Array<Any?>,
                            val start: Long = if (info.timeout > 0L) SystemClock.elapsedRealtime() else 0L,
                            var data: T? = null,
                            val callback: CompletableDeferred<T> = CompletableDeferred()
) {

  val timeout
      get() =  info.timeout

    companion object {
        val empty: CacheItem<Any?>
            get() = CacheItem<Any?>(Preload(timeout = 0L), arrayOf<Any?>())
    }


    var next: CacheItem<*>? = null

    fun complete(input: T) {
        data = input
        callback.complete(input)
    }
    suspend fun await() : T  = callback.await()

    fun completeExceptionally(exception: Throwable) {
        callback.completeExceptionally(exception)
    }

    /**
     * With timeout 10000, start 5000 and now 12000, this returns 3000. With timeout 0, start is 0
     * and the result is -now.
     */
    fun remainingTime(now: Long)  = timeout + start - now
}
