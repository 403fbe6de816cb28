/*
 * Chain filter that passes through the chain's current output only for received messages of type
 * 1, 2, 3, 4 or 10. Any other type, or a null message, yields false.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.cloudmusic.im.AbsMessage

class ReceivedSessionFilter2: ChainFilter<ReceivedSessionViewMeta>() {
    private fun isDisplayableType(msg: AbsMessage?): Boolean {
        return when (msg?.type) {
            1,
            3,
            4,
            2,
            10 -> true
            else -> false
        }
    }

    override fun intercept(chain: Stage2<ReceivedSessionViewMeta, Boolean>): Boolean {
        return if (isDisplayableType(chain.input.receiveMsg)) {
            chain.output
        } else {
            false
        }
    }
}
