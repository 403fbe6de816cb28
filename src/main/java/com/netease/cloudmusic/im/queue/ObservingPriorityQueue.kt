/*
 * Extends the observer queue with a list of sinks, called servers, and a priority backlog. Each
 * emitted item goes to the first empty server; if all are busy it waits in pending, and a later
 * update call moves the best pending item onward. Deactivating clears the backlog and resets every
 * server. Order comes from a shared comparator: lower prior first, then earlier receiveTime.
 */
package com.netease.cloudmusic.im.queue

import com.netease.cloudmusic.im.AbsMessage
import unnamed.Sink2

abstract class ObservingPriorityQueue<IN : AbsMessage, OUT : Priorable, SERVER : Sink2<OUT>>(vararg types: Int) : MessageObserverQueue<IN, OUT>(*types) {
    protected val pending: MutableList<OUT> = arrayListOf()
    private val comparator by lazy { ObservingPriorityComparator }
    protected val servers = arrayListOf<SERVER>()

    /**
     * Exposes the shared comparator typed for OUT; the cast is unchecked, but compare only reads
     * Priorable fields.
     */
    protected val comparator2: Comparator<OUT> get() = comparator.invoke()

    private var listener: ((Boolean, Int) -> Unit)? = null
    private var lastCount = 0
    private fun notifyAvailability() {
        listener?.also {
            var count = 0
            servers.forEach {
                if (!it.isEmpty()) {
                    ++count
                }
            }
            if (count != lastCount) {
                it.invoke(count > 0, count)

                lastCount = count
            }
        }
    }

    override fun setActive(value: Boolean) {
        super.setActive(value)

        if (!value) {
            reset2()
        }
    }

    override fun emit(meta: OUT) {
        if (!sendToServer(meta)) {
            if (servers.isNotEmpty()) {
                pending.add(meta)
            } else {
                // With no servers at all the item is not stored; update only tries to drain
                // pending.
                update(meta)
            }
        }
        notifyAvailability()
    }

    /**
     * meta is not read; any call just offers the head of pending to a free server.
     */
    override fun update(meta: OUT) {
        sendNext()
        notifyAvailability()
    }

    open fun reset2() {
        pending.clear()
        servers.forEach {
            it.reset()
        }
    }

    /**
     * Example: pending holds (prior 2, t=1), (prior 1, t=5), (prior 1, t=3); after sorting, the
     * item with prior 1 and t=3 is removed and offered.
     */
    open fun sendNext() {
        if (pending.size > 0) {
            if (pending.size != 1) {
                pending.sortWith(comparator)
            }
            sendToServer(pending.removeAt(0))
        }
    }

    /**
     * Servers are scanned in list order, so earlier servers fill first; true means one of them
     * accepted the item.
     */
    open fun sendToServer(out: OUT): Boolean {
        servers.forEach {
            if (it.isEmpty()) {
                it.put(out)
                return true
            }
        }
        return false
    }

    // Orders by priority first, then by receive time.
    private object ObservingPriorityComparator : Comparator<Priorable> {
        /**
         * A negative result puts a first; prior 1 against prior 3 returns -2, while equal priors
         * fall through to the time checks.
         */
        override fun compare(a: Priorable, b: Priorable): Int {
            return when {
                a.prior != b.prior -> {
                    a.prior - b.prior
                }
                a.receiveTime == b.receiveTime -> {
                    0
                }
                a.receiveTime - b.receiveTime < 0 -> {
                    -1
                }
                else -> {
                    1
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        operator fun <T : Priorable> invoke() = this as Comparator<T>
    }
}
