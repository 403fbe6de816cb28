/*
 * Filters queued messages, converts accepted ones to an output value and hands that value to
 * onMetaReady. start, publish and destroy each pass this handler to QueueableHandler.QueueHelper.
 */
package unnamed

import com.netease.cloudmusic.im.queue.Queueable

abstract class AbstractQueueMessageHandler<IN : Queueable, OUT> : QueueableHandler<IN, OUT> {

    /**
     * Starts false, so handle ignores every message until setEnabled(true) is called.
     */
    private var enabled: Boolean = false

    override fun handle(msg: IN) {
        if (enabled && accepts(msg)) {
            val meta = toMeta(msg) ?: return
            onMetaReady(meta)
        }
    }

    protected abstract fun accepts(msg: IN): Boolean

    protected abstract fun toMeta(msg: IN): OUT?

    protected abstract fun onMetaReady(meta: OUT)

    override fun start() {
        QueueableHandler.QueueHelper.start(this)
    }

    open fun publish(o: OUT) {
        QueueableHandler.QueueHelper.publish(this, o)
    }

    override fun destroy() {
        QueueableHandler.QueueHelper.remove(this)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
