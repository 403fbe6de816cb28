/*
 * Shows floating notices one at a time. Incoming items pass through the configured filter, go into
 * the wrapped queue and are shown through the window manager, while all other ObjectPool2 calls go
 * straight to the queue. Display starts on its own only when an item arrives while the queue is
 * empty and nothing is showing. Otherwise the item waits until scheduleNext is called again.
 */
package com.netease.cloudmusic.floatingnotice

import unnamed.Logger3
import unnamed.ObjectPool2
import unnamed.QueryConfig

/**
 * @description 弹窗调度
 */

class FloatSchedule<T>(
    private val queue: ObjectPool2<T>,
    private val windowManager: FloatWindowManager<T>,
    private val config: QueryConfig<T>,
) : IFloatSchedule,ObjectPool2<T> by queue {

    override fun queue(data: T) {
        // A null result from the filter drops the item.
        config.filter.process(data)?.let {
            if (queue.isEmpty() && !windowManager.isShowing()) {
                queue.queue(it)
                scheduleNext()
            } else {
                queue.queue(it)
            }
        }
    }

    override fun queueList(data: List<T>?) {
        // A null list counts as empty. Scheduling starts only if something survives the filter.
        val realData = config.filter.processAll(data.orEmpty())
        if (queue.isEmpty() && realData.isNotEmpty() && !windowManager.isShowing()) {
            queue.queueList(realData)
            scheduleNext()
        } else {
            queue.queueList(realData)
        }
    }

    /**
     * 停止当前显示的通知，清空队列
     */
    override fun release() {
        queue.clear()
        windowManager.dismiss()
    }

    override fun scheduleNext() {
        queue.pool()?.let {
            Logger3.e("FloatScreenSchedule", "queue pool next $it ")
            windowManager.show(it)
        } ?: Logger3.e("FloatScreenSchedule", "queueEmpty has no schedule")
    }
}
