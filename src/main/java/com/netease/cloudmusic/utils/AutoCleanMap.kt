/*
 * Keeps each entry for duration milliseconds after its latest put, then removes it and passes the
 * key and removed value to listener. Expiry times sit in a priority queue ordered by time.
 * schedule polls the earliest item into target and arms one cleaner callback on the main-thread
 * handler. The cleaner's remove call resets target and schedules the next item, so expiries run
 * one at a time in time order.
 */
package com.netease.cloudmusic.utils

import android.os.Handler
import android.os.Looper
import java.util.PriorityQueue

class AutoCleanMap<Key, Value>(
    val duration : Long = 1000,
    val listener: ((Key, Value?) -> Unit)? = null
):MutableMap<Key, Value> {

    class Item<Key>(val time:Long, val key:Key):Comparable<Item<Key>> {
        override fun compareTo(other: Item<Key>): Int {
            return time.compareTo(other.time)
        }
    }
    private val dataQueue:PriorityQueue<Item<Key>> = PriorityQueue()
    private val dataMap:MutableMap<Key, Value> = mutableMapOf()
    private val handler:Handler = Handler(Looper.getMainLooper())

    private var target:Item<Key>? = null

    /**
     * When the delay has already passed, schedule runs this on the caller's thread; otherwise it
     * runs later on the main thread.
     */
    private val cleaner = Runnable {
        target?.let { item->
            val value = remove(item.key)
            listener?.invoke(item.key, value)
        }
    }

    private fun reset() {
        target = null
        handler.removeCallbacks(cleaner)
    }

    /**
     * Does nothing while an expiry is pending. Example with duration 1000: put a at 0 and b at
     * 300, then a fires at 1000 and b is armed with a 300 ms delay.
     */
    private fun schedule() {
        if (target != null) {
            return
        }

        reset()

        dataQueue.poll()?.let { item->
            target = item
            val dt = item.time - System.currentTimeMillis()
            if (dt <= 0) {
                cleaner.run()
            } else {
                handler.postDelayed(cleaner, dt)
            }
        }
    }

    @Synchronized
    override fun clear() {
        reset()
        dataQueue.clear()
        dataMap.clear()
    }

    @Synchronized
    override fun put(key: Key, value: Value): Value? {
        // Re-putting the pending key cancels its callback. The item was already polled from the
        // queue, so the fresh item offered below replaces it and its expiry is pushed back.
        if (this.target?.key == key) {
            reset()
        }
        val v = dataMap.put(key, value)
        if (v != null) {
            dataQueue.removeAll { it.key == key }
        }
        val time = System.currentTimeMillis() + duration
        dataQueue.offer(Item(time, key))

        schedule()

        return v
    }

    @Synchronized
    override fun putAll(from: Map<out Key, Value>) {
        if (from.containsKey(target?.key)) {
            reset()
        }

        dataMap.putAll(from)
        dataQueue.removeAll { from.containsKey(it.key) }
        val time = System.currentTimeMillis() + duration
        from.forEach {
            dataQueue.offer(Item(time, it.key))
        }

        schedule()
    }

    @Synchronized
    override fun remove(key: Key): Value? {
        dataQueue.removeAll { it.key == key }
        //当前正在计划中的删除key命中
        if (target?.key ==  key) {
            reset()
            //下一个进展
            schedule()
        }
        return dataMap.remove(key)
    }

    override fun containsKey(key: Key): Boolean {
        return dataMap.containsKey(key)
    }

    override fun containsValue(value: Value): Boolean {
        return dataMap.containsValue(value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Key, Value>>
        get() = dataMap.entries

    @Synchronized
    override fun get(key: Key): Value? {
        return dataMap[key]
    }

    override fun isEmpty(): Boolean {
        return dataMap.isEmpty()
    }

    override val keys: MutableSet<Key>
        get() = dataMap.keys

    override val size: Int
        get() = dataMap.size

    override val values: MutableCollection<Value>
        get() = dataMap.values
}
