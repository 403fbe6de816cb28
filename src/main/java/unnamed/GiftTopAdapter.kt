/*
 * Plugin dispatcher in which holder type 1 creates a PartyTopPlugin bound to the given fragment
 * and container, and every other type gets an empty holder. createMeta always returns null, so
 * plugins receive no meta from this dispatcher.
 */
package unnamed

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.heatup.gift.impl.top.PartyTopPlugin

class GiftTopAdapter constructor(private val host: Fragment, private val container: FrameLayout)
    : PluginDispatcher<Any, InfoBinder<Any>>() {

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        return if (holderType == 1) {
            PartyTopPlugin(host, ViewGroupHolder(container))
        } else {
            EmptyViewHolder()
        }
    }

    override fun createMeta(status: Int): Any? = null
}
