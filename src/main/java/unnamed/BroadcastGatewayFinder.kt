package unnamed

import android.content.Context
import android.content.ContextWrapper

/**
 * The gateway that stands for [context]: the context itself or the first context it wraps that
 * registers, sends and unregisters broadcasts on its own base; null when there is none.
 */
fun findBroadcastGateway(context: Context?): BroadcastGateway? {
    var current = context
    while (current != null) {
        if (current is BroadcastGateway) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
