/*
 * Applies the same priority dispatching as ObservingPriorityQueue, but is driven by
 * AbstractQueueMessageHandler callbacks instead of LiveData: onMetaReady receives each produced
 * item and publish triggers draining. An item goes to the first empty server, otherwise into a
 * private pending list, and each publish offers the lowest-prior, earliest-received pending item.
 * Because pending is private, subclasses reach queued items only through sendNext and
 * sendToServer.
 */
package com.netease.cloudmusic.im.queue

import unnamed.AbstractQueueMessageHandler
import unnamed.Sink2

abstract class PriorityQueue2<IN : Queueable, OUT : Priorable, SERVER : Sink2<OUT>> : AbstractQueueMessageHandler<IN, OUT>() {
    private val pending = arrayListOf<OUT>()
    private val comparator by lazy { PriorityComparator }
    protected val servers = arrayListOf<SERVER>()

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

    override fun onMetaReady(o: OUT) {
        if (!sendToServer(o)) {
            if (servers.isNotEmpty()) {
                pending.add(o)
            } else {
                // With no servers, publish only drains pending; o itself is not queued.
                publish(o)
            }
        }
        notifyAvailability()
    }

    override fun publish(o: OUT) {
        sendNext()
        notifyAvailability()
    }

    open fun sendNext() {
        if (pending.size > 0) {
            // Sorting is skipped for a single item; with two or more the list is sorted in place
            // so index 0 is the highest-priority entry.
            if (pending.size != 1) {
                pending.sortWith(comparator)
            }
            sendToServer(pending.removeAt(0))
        }
    }

    /**
     * Returns false when every server reports non-empty, or when the list is empty.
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
    private object PriorityComparator : Comparator<Priorable> {
        /**
         * Equal prior and receiveTime compare as 0, so the stable sortWith keeps such items in
         * insertion order.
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
