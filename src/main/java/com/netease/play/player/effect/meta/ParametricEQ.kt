/*
 * Reads the parametric equaliser section: its enabled flag, its overall gain and a list of
 * filters, each tied to a band by its own index field.
 */
package com.netease.play.player.effect.meta

import org.json.JSONObject

/**
 * A parametric equaliser: the filters it sets, by band index, and its overall gain.
 */
class ParametricEQ(
    val enabled: Boolean,
    val filters: List<Filter>,
    val gain: Float,
) {
    class Filter(
        val index: Int,
        val type: Int,
        val freq: Float,
        val q: Float,
        val level: Float,
        val linearQ: Boolean,
    )

    companion object {
        fun fromJson(json: JSONObject?): ParametricEQ? {
            json ?: return null
            val array = json.optJSONArray("filters")
            // With no filters array the list is empty.
            val filters = List(array?.length() ?: 0) {
                // An entry that is not an object still yields a Filter with every field 0 or
                // false. So [5] gives one Filter at index 0, and it keeps its place in the list.
                val f = array!!.optJSONObject(it) ?: JSONObject()
                Filter(
                    f.optInt("index"),
                    f.optInt("type"),
                    f.optDouble("freq", 0.0).toFloat(),
                    f.optDouble("q", 0.0).toFloat(),
                    f.optDouble("level", 0.0).toFloat(),
                    f.optBoolean("linearQ"),
                )
            }
            return ParametricEQ(json.optBoolean("enabled"), filters, json.optDouble("gain", 0.0).toFloat())
        }
    }
}
