/*
 * Event loop base that wakes its own thread from other threads and hands delayed tasks to the
 * coroutine DefaultExecutor.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

internal abstract class ParkingEventLoop : Dispatcher2() {
  /**
   * A call from the loop thread itself does nothing. Otherwise the thread is unparked by the
   * TimeSourceProvider source when one exists, and by LockSupport when it does not.
   */
  protected fun wakeUp() {
    val thread = getThread()
    if (Thread.currentThread() != thread) {
      val timeSource = TimeSourceProvider.get()
      if (timeSource == null) {
        LockSupport.unpark(thread)
      } else {
        timeSource.unpark(thread)
      }

    }
  }

  protected abstract fun getThread(): Thread

  protected fun scheduleResume(time: Long, task: kotlinx.coroutines.EventLoopImplBase.DelayedTask) {
    kotlinx.coroutines.DefaultExecutor.schedule(time, task)

  }
}
