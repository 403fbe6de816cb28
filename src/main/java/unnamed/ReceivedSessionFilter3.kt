/*
 * Filter stage for single sessions: an item whose userInfo counts as empty is rejected, otherwise
 * the chain's output is kept.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.message.impl.session2.meta.isEmpty

class ReceivedSessionFilter3 : SingleSessionViewMetaFilter() {
    override fun intercept(chain: Stage2<SingleSessionViewMeta, Boolean>): Boolean {
        val userInfo = chain.input.extend?.userInfo
        return if (userInfo.isEmpty) {
            // 只要userInfo为空，就过滤掉
            false
        } else chain.output
    }
}
