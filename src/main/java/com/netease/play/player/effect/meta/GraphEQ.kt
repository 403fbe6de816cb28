package com.netease.play.player.effect.meta

import org.json.JSONObject

/**
 * A graphic equaliser: one gain per band, in band order.
 */
class GraphEQ(
    val enabled: Boolean,
    val gains: List<Double>,
) {
    companion object {
        fun fromJson(json: JSONObject?): GraphEQ? {
            json ?: return null
            val array = json.optJSONArray("gains")
            val gains = List(array?.length() ?: 0) { array!!.optDouble(it, 0.0) }
            return GraphEQ(json.optBoolean("enabled"), gains)
        }
    }
}
