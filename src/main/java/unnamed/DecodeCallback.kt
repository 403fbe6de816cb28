/*
 * Callbacks for a decode run: start, stop, each result, a cancellation query and release.
 */
package unnamed

import com.netease.cloudmusic.msgbar.DecodeResult

interface DecodeCallback<in T> {
    fun onStart()
    fun onStop()
    fun onDecoded(result: DecodeResult<@UnsafeVariance T>)
    fun isCancelled(): Boolean
    fun release()
}
