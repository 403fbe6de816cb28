/*
 * Drops received session messages older than the in-app notification tolerant time; otherwise the
 * chain's current output is kept.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.cloudmusic.im.AbsMessage

/**
 * 不下发过期消息
 */
class ExpiredMessageFilter : ChainFilter<ReceivedSessionViewMeta>() {

    override fun intercept(chain: Stage2<ReceivedSessionViewMeta, Boolean>): Boolean {
        // The tolerant time is multiplied by 1000 to compare with millisecond timestamps, and zero
        // turns the check off; for example, 30 drops messages older than 30000 ms.
        val nt = NotificationConfig.getInAppNotificationTolerantTime() * 1000L
        if (nt != 0L) {
            chain.input.receiveMsg?.let {
                if (System.currentTimeMillis() - it.time > nt) return false
            }
        }
        return chain.output
    }

}
