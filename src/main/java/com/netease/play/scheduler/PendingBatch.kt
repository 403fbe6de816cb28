/*
 * Tracks one submitted batch: its callback, the data ids it reports, its delay, and which awaited
 * ids it has seen. It is complete once their distinct count reaches ids.size.
 */
package com.netease.play.scheduler

import java.util.Random
import unnamed.Callback2

class PendingBatch(
    private val ids: IntArray,
    val datas: IntArray,
    val callback: Callback2,
    private val delay: Int,
    private val random: Int,
    val prior: Int
) {

    var pendingTask: Runnable? = null

    /**
     * delay 200 with random 50 gives 200 to 249; random 0 gives exactly delay, and both
     * non-positive give 0.
     */
    fun randomDelay(): Int {
        return if (delay <= 0 && random <= 0) {
            0
        } else if (random > 0) {
            delay + Random().nextInt(random)
        } else {
            delay
        }
    }

    private val pendingIds by lazy {
        HashSet<Int>()
    }

    fun addId(id: Int): Boolean {
        pendingIds.add(id)
        return isComplete()
    }

    fun removeId(id: Int): Boolean {
        pendingIds.remove(id)
        return isComplete()
    }

    fun isComplete() = pendingIds.size >= ids.size


}
