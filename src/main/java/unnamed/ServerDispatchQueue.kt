/*
 * A priority queue that hands each message to at most one server, and only when every server is
 * empty.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.ObservingPriorityQueue
import com.netease.cloudmusic.im.queue.Priorable

/**
 * 服务端之间消息调度转发
 */
abstract class ServerDispatchQueue<IN, OUT, SERVER>(vararg type: Int)
    :  ObservingPriorityQueue<IN, OUT, SERVER>(*type) where IN : AbsMessage, OUT : Priorable, SERVER : Sink2<OUT>, SERVER : QueueMetaHandler<OUT>{
    override fun sendToServer(message: OUT): Boolean {
        // 只要有服务端不为空，就不分发
        if(servers.any { !it.isEmpty() }) {
            return false
        }

        // The first server whose accept returns true gets the message; if none accepts, the result
        // is false and nothing is queued.
        return servers.firstOrNull { it.accept(message) }?.run {
            put(message)
            true
        } ?: false
    }
}
