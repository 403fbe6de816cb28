/*
 * Reads the delay section of an effect package into an immutable object. A missing section gives
 * null, and any missing key reads as false or 0.
 */
package com.netease.play.player.effect.meta

import org.json.JSONObject

class Delay(
    val enabled: Boolean,
    val mixCoef: Float,
    val delayMs: Float,
    val decay: Float,
    val lfRange: Float,
) {
    companion object {
        fun fromJson(json: JSONObject?): Delay? {
            json ?: return null
            return Delay(
                json.optBoolean("enabled"),
                json.optDouble("mixCoef", 0.0).toFloat(),
                json.optDouble("delayMs", 0.0).toFloat(),
                json.optDouble("decay", 0.0).toFloat(),
                json.optDouble("lfRange", 0.0).toFloat(),
            )
        }
    }
}
