package unnamed

import com.netease.cloudmusic.livemini.BaseFloatingView

object MatchOrderTask : BaseFloatingView<MatchOrderTagPlugin>() {

    /**
     * Fixed priority 10000; the tag string identifies this floating view.
     */
    override val priority: Int
        get() = 10000

    override val tag: String
        get() = "match_order_tag"

    /**
     * A new plugin is made on every call.
     */
    override fun createController(): MatchOrderTagPlugin {
        return MatchOrderTagPlugin()
    }
}
