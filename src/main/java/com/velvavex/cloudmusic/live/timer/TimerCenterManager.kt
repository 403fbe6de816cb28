/*
 * Runs CountdownTimer2 tasks off one shared TickTimer. startTask adds tasks under the tasks lock,
 * orders them latest end first and aims the timer offset there. Each tick walks the list under the
 * same lock, posts tick and onFinish calls to the main handler, and stops the timer once the list
 * is empty.
 */
package com.velvavex.cloudmusic.live.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import unnamed.CountdownTimer2

class TimerCenterManager : ITimerManager {
    /**
     * Receives the Throwable built when startTask runs during a tick.
     */
    var throwHandler: ((Throwable) -> Unit)? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val timer: TickTimer by lazy {
        TickTimer { tickTimer: TickTimer, t: Long ->
            synchronized(tasks) {
                ticking = true
                // 定时器结束
                if (tasks.isEmpty()) tickTimer.stop()
                val it = tasks.iterator()
                try {
                    while (it.hasNext()) {
                        val tmp = it.next()
                        // Completed tasks get onFinish and are removed; cancelled ones are removed
                        // without it.
                        if (tmp.isCompleted || tmp.isCancelled) {
                            if (tmp.isCompleted) {
                                post { tmp.onFinish() }
                            }
                            it.remove()
                            continue
                        }
                        if (tmp.isTick) {
                            post { tmp.tick(t) }
                        }
                        // With endTime 5000, tick 5001 posts onFinish and removes the task, while
                        // tick 5000 keeps it for one more tick.
                        if (tmp.endTime < t) {
                            post { tmp.onFinish() }
                            it.remove()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("timerLog", "异常")
                    e.printStackTrace()
                }
                // 定时器结束
                if (tasks.isEmpty()) tickTimer.stop()
                ticking = false
            }
        }
    }
    /**
     * Only changed inside the tasks lock, so startTask can see true only when called on this
     * thread from inside the tick loop.
     */
    private var ticking = false
    override fun destroy() {
        synchronized(tasks) {
            timer.stop()
            tasks.clear()
            // Drops tick and onFinish calls that were posted but have not yet run.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun cancelTask(task: CountdownTimer2) {
        if (task.isRunning) task.cancel()
    }

    private val tasks: ArrayList<CountdownTimer2> = ArrayList()
    override fun startTask(task: CountdownTimer2) {
        synchronized(tasks) {
            if (ticking) {
                startTaskConcurrent(Throwable())
            }
            task.resume()
            task.setStartTime(SystemClock.elapsedRealtime())
            tasks.add(task)
            // 除了第一个任务，后续插入的任务依次排序
            if (tasks.size > 1) {
                // End times 5000, 9000 and 7000 become 9000, 7000 and 5000, so tasks[0] holds the
                // latest end.
                tasks.sortWith(Comparator { t1, t2 ->
                    t2.endTime.compareTo(t1.endTime)
                })
            }
            timer.setOffset(tasks[0].endTime)
            // Only the first task starts the timer. An emptied list stops it, so the next task
            // starts it again.
            if (tasks.size == 1) timer.start()
        }
    }

    /**
     * 停止一个任务
     *
     * @param task task
     */
    override fun stopTask(task: CountdownTimer2) {
        if (task.isRunning) task.complete()
    }

    /**
     * 倒计时器执行任务切换到ui线程执行
     *
     * @param runnable 任务
     */
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun startTaskConcurrent(throwable: Throwable) {
        throwHandler?.invoke(throwable)
    }
}
