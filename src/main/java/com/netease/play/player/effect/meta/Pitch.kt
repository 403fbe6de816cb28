/*
 * Reads the pitch section: a flag and a shift kept as Double, which are 0.0 and false when absent.
 */
package com.netease.play.player.effect.meta

import org.json.JSONObject

class Pitch(
    val enabled: Boolean,
    val pitch: Double,
) {
    companion object {
        fun fromJson(json: JSONObject?): Pitch? {
            json ?: return null
            return Pitch(json.optBoolean("enabled"), json.optDouble("pitch", 0.0))
        }
    }
}
