package com.netease.heatup.gift.impl.meta

import com.netease.play.gift.meta.PackInfoJson

/**
 * A backpack entry of the heat-up panel, with the prop info it came with. Besides the common
 * types the panel adds its own entries: 3 the turn entry, 4 the outfit, 5 the join-mic task gift.
 */
class HeatupPackInfoJson(
    id: Long,
    type: Int,
    num: Int,
    val propInfo: PackInfoProp? = null
) : PackInfoJson(id, type, num) {

    override fun isKnown(): Boolean {
        return type in 1..5
    }
}
