/*
 * A command chained after a parent. When it is notified with its own result, it waits for the
 * parent's latch, processes the stored input together with that result, and then releases its own
 * latch.
 */
package unnamed

import com.netease.live.im.command.AbstractCommand

abstract class DependentCommand<IN, OUT>(
    executor: TaskExecutor
) : AbstractCommand<OUT>(executor) {

    lateinit var parent: AbstractCommand<IN>

    @Volatile
    var input: IN? = null

    abstract fun process(input: IN, output: OUT)

    override fun onResult(ret: OUT?) {
        //do nothing
    }

    override fun notifyChildren(ret: OUT?) {
        parent.latch.await()
        process(input as IN, ret as OUT)
        latch.countDown()
    }
}
