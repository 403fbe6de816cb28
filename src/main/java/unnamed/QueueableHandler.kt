package unnamed

import com.netease.cloudmusic.im.queue.Queueable

/**
 * Only handle is required; start, update and destroy default to no-ops.
 */
interface QueueableHandler<IN: Queueable, OUT> {

    fun start() {
    }

    fun handle(msg: IN)

    fun update(meta: OUT) {
    }

    fun destroy() {
    }

}
