/*
 * Singleton floating view with priority 10000 and tag "match_order_tag". Each createController
 * call builds a new MatchOrderTagPlugin.
 */
package unnamed

import com.netease.cloudmusic.livemini.BaseFloatingView

object MatchOrderTask : BaseFloatingView<MatchOrderTagPlugin>() {

    override fun getPriority(): Int {
        return 10000
    }

    override fun getTag(): String {
        return "match_order_tag"
    }

    override fun createController(): MatchOrderTagPlugin {
        return MatchOrderTagPlugin()
    }
}
