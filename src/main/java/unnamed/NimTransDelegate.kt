package unnamed

import com.netease.play.nim.aidl.NimTransObj
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of a NimTransDispatcher, in the order they were added. A listener added with
 * onlyConsume takes one event and is then dropped.
 */
class NimTransDelegate : NimTransDispatcher {

    private class Entry(val listener: NimTransListener, val onlyConsume: Boolean)

    private val entries = CopyOnWriteArrayList<Entry>()

    override fun onEnterEvent(msg: NimTransObj) {
        dispatch { it.onEnterEvent(msg) }
    }

    override fun onSendEvent(msg: NimTransObj) {
        dispatch { it.onSendEvent(msg) }
    }

    override fun add(delegate: NimTransListener, onlyConsume: Boolean) {
        if (entries.none { it.listener === delegate }) {
            entries.add(Entry(delegate, onlyConsume))
        }
    }

    fun remove(delegate: NimTransListener) {
        entries.removeAll { it.listener === delegate }
    }

    private fun dispatch(event: (NimTransListener) -> Unit) {
        entries.forEach {
            if (it.onlyConsume) {
                entries.remove(it)
            }
            event(it.listener)
        }
    }
}
