/*
 * Renders a top-right text chip whose label, text colour, start icon and rounded background depend
 * on ExclusiveRoomHelper.mode. The meta value is passed only to the base class. bindMeta calls
 * helper.bind on the text view first, which also makes that view the click target, and then styles
 * it from the freshly computed mode.
 */
package com.netease.cloudmusic.live.demo.liveroom.plugins

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.SingleTextBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ColorResources4
import unnamed.CornerRadius
import unnamed.DrawableResources5
import unnamed.LayoutIds5
import unnamed.ShapeDsl
import unnamed.StringResourceIds5
import unnamed.ViewHost
import utils.setStartDrawable

class TopRightRoomPlugin(
    val host: Fragment,
    locator: ViewHost
) : PluginBase<SingleTextBinding, Any>(locator, host, 0L, false) {

    /**
     * One helper per plugin, so mode persists between binds until the next bind recomputes it.
     */
    private val helper by lazy {
        ExclusiveRoomHelper(host)
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.liveroom_top_right_plugin
    }

    override fun bindMeta(meta: Any, payLoad: Boolean) {
        super.bindMeta(meta, payLoad)
        getBinding()?.also {
            val text = it.text
            // Must come before any read of helper.mode below, since bind is what updates it.
            helper.bind(text)
            text.text = host.resources.getString(if (helper.mode == 1) StringResourceIds5.chatRoom_myFamily else StringResourceIds5.chatRoom_exclusiveRoom)
            text.setTextColor(
                ContextCompat.getColor(
                    host.requireContext(),
                    if (helper.mode == 2) ColorResources4.k1 else ColorResources4.g2
                )
            )
            text.setStartDrawable(
                ContextCompat.getDrawable(
                    host.requireContext(),
                    if (helper.mode == 1) DrawableResources5.ic_exclusive_room_my else DrawableResources5.ic_exclusive_room_add
                )
            )
            // Rounded background with a 14-unit corner radius, whose fill colour also follows the
            // mode.
            text.background = ShapeDsl.withCorner(
                ShapeDsl.solidColor(
                    ContextCompat.getColor(
                        host.requireContext(),
                        if (helper.mode == 2) ColorResources4.theme_10 else ColorResources4.b1
                    )
                ),
                CornerRadius.of(14.0F)
            ).build()
        }
    }
}
