package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Hides a seat's counters once they stop changing: a what=1 message resets the current count and
 * a what=2 message the total, each only if its arg1 still equals that count, so a later update
 * keeps it shown.
 */
class PluginHandler(private val control: CounterControl) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> if (msg.arg1 == control.current) control.advance()
            2 -> if (msg.arg1 == control.total) control.reset()
        }
    }
}
