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

    /**
     * The started handlers: a meta published for a handler reaches its update only between start
     * and remove.
     */
    object QueueHelper {
        private val started = java.util.concurrent.CopyOnWriteArraySet<QueueableHandler<*, *>>()

        fun start(handler: QueueableHandler<*, *>) {
            started.add(handler)
        }

        fun <OUT> publish(handler: QueueableHandler<*, OUT>, meta: OUT) {
            if (started.contains(handler)) {
                handler.update(meta)
            }
        }

        fun remove(handler: QueueableHandler<*, *>) {
            started.remove(handler)
        }
    }
}
