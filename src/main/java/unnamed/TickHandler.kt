package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * The main-thread loop of a TickTimer: each message 1 hands the current elapsedRealtime to onTick
 * and posts the next message one period later, until it is stopped or the time passes offset, the
 * end time of the last running task.
 */
class TickHandler(
    private var stopped: Boolean,
    private var offset: Long,
    private val period: Long,
    private val onTick: (Long) -> Unit
) : Handler(Looper.getMainLooper()) {

    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }

    fun setOffset(offset: Long) {
        this.offset = offset
    }

    override fun handleMessage(msg: Message) {
        if (msg.what != 1 || stopped) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        onTick(now)
        if (!stopped && now <= offset) {
            sendMessageDelayed(obtainMessage(1), period)
        }
    }
}
