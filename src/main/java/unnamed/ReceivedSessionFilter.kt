/*
 * Chain filter that rejects a received-session entry in three cases: the session is an official
 * account for the current mode, the user base is missing or empty, or the message is absent or not
 * a received one.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.bae.message.impl.session2.meta.isEmpty

class ReceivedSessionFilter : ChainFilter<ReceivedSessionViewMeta>() {

    override fun intercept(chain: Stage2<ReceivedSessionViewMeta, Boolean>): Boolean {
        val meta = chain.input
        if (OfficialAccountRegistry.isOfficialAccountForMode(meta.sessionId)) {
            return false
        }
        val userBase = meta.userBase
        if (userBase == null || userBase.isEmpty) {
            return false
        }
        val receiveMsg = meta.receiveMsg
        if (receiveMsg == null || !receiveMsg.isReceivedMsg()) {
            return false
        }

        // Only when all three checks pass does the result come from chain.output; any failing
        // check returns false without reading it.
        return chain.output
    }
}
