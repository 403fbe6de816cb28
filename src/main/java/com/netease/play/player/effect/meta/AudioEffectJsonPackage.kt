package com.netease.play.player.effect.meta

import org.json.JSONException
import org.json.JSONObject

/**
 * The effect settings of a JSON package, one section per effect; a missing section is null.
 */
class AudioEffectJsonPackage(
    val compressor: Compressor?,
    val delay: Delay?,
    val graphEQ: GraphEQ?,
    val postCompressor: Compressor?,
    val parametricEQ: ParametricEQ?,
    val pitch: Pitch?,
    val robot: Robot?,
    val reverb: Reverb?,
) : IAudioEffectPackage {

    companion object {
        /**
         * The package in the text, or null when the text is not a JSON object.
         */
        @JvmStatic
        fun fromJson(text: String): AudioEffectJsonPackage? {
            val json = try {
                JSONObject(text)
            } catch (e: JSONException) {
                return null
            }
            return AudioEffectJsonPackage(
                Compressor.fromJson(json.optJSONObject("compressor")),
                Delay.fromJson(json.optJSONObject("delay")),
                GraphEQ.fromJson(json.optJSONObject("graphEQ")),
                Compressor.fromJson(json.optJSONObject("postCompressor")),
                ParametricEQ.fromJson(json.optJSONObject("parametricEQ")),
                Pitch.fromJson(json.optJSONObject("pitch")),
                Robot.fromJson(json.optJSONObject("robot")),
                Reverb.fromJson(json.optJSONObject("reverb")),
            )
        }
    }
}
