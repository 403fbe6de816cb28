/*
 * Reads one JSON section of compressor settings into an immutable object. AudioEffectJsonPackage
 * calls it for both the compressor and postCompressor keys.
 */
package com.netease.play.player.effect.meta

import org.json.JSONObject

/**
 * Compressor settings; the post compressor uses all of them, the compressor all but fall2 and
 * rtsPeriod.
 */
class Compressor(
    val enabled: Boolean,
    val gain: Float,
    val overload: Float,
    val effect: Float,
    val fall: Float,
    val fall2: Float,
    val fast: Float,
    val rtsPeriod: Float,
) {
    companion object {
        fun fromJson(json: JSONObject?): Compressor? {
            // A missing section gives null, which leaves that field of the package null.
            json ?: return null
            // A missing key reads as enabled false or as 0, so {"gain":2} gives gain 2f and every
            // other number 0f.
            return Compressor(
                json.optBoolean("enabled"),
                json.optDouble("gain", 0.0).toFloat(),
                json.optDouble("overload", 0.0).toFloat(),
                json.optDouble("effect", 0.0).toFloat(),
                json.optDouble("fall", 0.0).toFloat(),
                json.optDouble("fall2", 0.0).toFloat(),
                json.optDouble("fast", 0.0).toFloat(),
                json.optDouble("rtsPeriod", 0.0).toFloat(),
            )
        }
    }
}
