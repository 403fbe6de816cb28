/*
 * Wraps a ThreadPoolExecutor so that, when the app debug flag is on, each submitted task is timed
 * and reported. execute creates a TimingRecord keyed by the task's hashCode and adds it to
 * pendingTasks. beforeExecute looks that record up and passes it to reporter.onTaskStart;
 * afterExecute moves it into completedTasks, fills in end time, duration and any throwable, and
 * passes it to reporter.onTaskEnd. Both lists are guarded by the pendingTasks lock, and every
 * constructed executor is held in a shared registry until shutdown or shutdownNow.
 */
package com.netease.cloudmusic.common

import android.os.SystemClock
import com.netease.cloudmusic.utils.AppUtils
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.ChainedRejectionHandler
import unnamed.Reporter
import unnamed.TimingRecord

class DebugThreadPoolExecutor : ThreadPoolExecutor {
  companion object {
    /**
     * Shared registry of live executors: the primary constructor adds each instance and the
     * shutdown methods remove it.
     */
    private val executors = ArrayList<DebugThreadPoolExecutor>()
    private var debug = AppUtils.isAppDebug();
    private var captureStacks = true
    /**
     * Caps completedTasks: once it holds 10 records, the oldest is dropped before each new one is
     * added.
     */
    private var maxHistorySize = 10

    @JvmStatic
    fun newCachedExecutor(threadFactory: ThreadFactory): DebugThreadPoolExecutor {
      // Core size 0 with a SynchronousQueue means no task waits in a queue; each submission goes
      // to an idle thread or a new one, and idle threads exit after 60 seconds.
      return DebugThreadPoolExecutor(
        0,
        Integer.MAX_VALUE,
        60L,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        threadFactory
      );
    }
  }

  /**
   * Both lists are locked through pendingTasks alone, so any new access to completedTasks must
   * also synchronize on pendingTasks.
   */
  val pendingTasks by lazy { ArrayList<TimingRecord>() }
  val completedTasks by lazy { ArrayList<TimingRecord>() }
  val reporter by lazy { Reporter(this) };

  constructor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>
  ) : this(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue,
    Executors.defaultThreadFactory(),
    AbortPolicy()
  )

  constructor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    threadFactory: ThreadFactory
  ) : this(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue,
    threadFactory,
    AbortPolicy()
  )

  constructor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    handler: RejectedExecutionHandler
  ) : this(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue,
    Executors.defaultThreadFactory(),
    handler
  )

  /**
   * Every other constructor delegates here, and the given handler reaches the superclass wrapped
   * in a ChainedRejectionHandler.
   */
  constructor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    threadFactory: ThreadFactory,
    handler: RejectedExecutionHandler
  ) : super(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue,
    threadFactory,
    ChainedRejectionHandler(handler)
  ) {
    executors.add(this);
  }

  override fun afterExecute(r: Runnable?, t: Throwable?) {
    if (!debug) return;
    r?.let {
      // Move the matching record from the pending list into the bounded history
      val taskRecord = synchronized(pendingTasks) {
        // Records match only by hashCode, so if two pending tasks share a hash, the first one
        // added is taken.
        val find = pendingTasks.find { it.hash == r.hashCode() }
        find?.let {
          pendingTasks.remove(it);
          if (completedTasks.size >= maxHistorySize) {
            completedTasks.removeAt(0)
          }
          completedTasks.add(it)
        }
        find
      }
      taskRecord?.let {
        it.endTime = SystemClock.elapsedRealtimeNanos();
        it.finished = true
        // startTime is set at submission in execute, so duration covers time spent waiting as well
        // as running.
        it.duration = it.endTime - it.startTime;
        it.cause = t;
        reporter.onTaskEnd(it)
      }
    }
  }

  /**
   * Only reports the start and leaves the timing untouched, because startTime was already set at
   * submission.
   */
  override fun beforeExecute(t: Thread?, r: Runnable?) {
    if (!debug) return;
    r?.let {
      val taskRecord = synchronized(pendingTasks) {
        pendingTasks.find { it.hash == r.hashCode() }
      }
      taskRecord?.let {
        reporter.onTaskStart(it);
      }
    }
  }

  override fun execute(r: Runnable?) {
    var record: TimingRecord? = null
    if (debug && r != null) {
      TimingRecord(r.hashCode()).run {
        record = this
        if (captureStacks) {
          // A Throwable created here records the submitting caller's stack before the task moves
          // to a pool thread.
          error = Throwable()
        }
        startTime = SystemClock.elapsedRealtimeNanos();
        synchronized(pendingTasks) {
          pendingTasks.add(this)
        }
      }
    }
    try {
      super.execute(r)
    } catch (e: RejectedExecutionException) {
      // A rejected task never runs, so afterExecute would never remove its record; dropping it
      // here keeps it out of pendingTasks.
      record?.let { synchronized(pendingTasks) { pendingTasks.remove(it) } }
      throw e
    }
  }

  override fun shutdown() {
    super.shutdown()
    executors.remove(this)
  }

  override fun shutdownNow(): MutableList<Runnable> {
    executors.remove(this)
    return super.shutdownNow()
  }

}
