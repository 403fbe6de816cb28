/*
 * On finish, blocks until every await latch reaches zero, in list order, then counts down each
 * release latch so threads waiting on them resume.
 */
package unnamed

import com.netease.live.im.command.AbstractCommand
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

abstract class AwaitableCommand<T>(executor: TaskExecutor) : AbstractCommand<T>(executor) {

    private val awaitLatches = ArrayList<CountDownLatch>()

    private val releaseLatches = ArrayList<CountDownLatch>()

    override fun onFinished(ret: T?) {
        awaitLatches.forEach { latch ->
            latch.await()
        }
        releaseLatches.forEach { latch ->
            latch.countDown()
        }
    }
}
