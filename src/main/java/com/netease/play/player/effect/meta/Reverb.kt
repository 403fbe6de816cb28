/*
 * Reads the reverb section into nested, immutable parts. Each part is built only when its key
 * holds a JSON object, so the engine can tell a left-out part from one set to zeros.
 */
package com.netease.play.player.effect.meta

import org.json.JSONObject

/**
 * Reverb settings in sections; a missing section is null and leaves the engine's earlier values.
 */
class Reverb(
    val enabled: Boolean,
    val earlyReflection: EarlyReflection?,
    val params: Params?,
    val toneControl: ToneControl?,
    val inputLevel: InputLevel?,
    val level: Level?,
    val outputLevel: OutputLevel?,
) {
    class EarlyReflection(val enabled: Boolean, val predelayCoef: Int, val delayMs: Float, val size: Float)

    class Params(
        val feedback: Float,
        val delay: Float,
        val loopback: Float,
        val roomDelay: Float,
        val roomFeedback: Float,
        val roomRepeats: Int,
        val cutoff: Float,
        val cutoffFeedback: Float,
    )

    /** The tone control; a null entry in filters is a filter the package leaves out. */
    class ToneControl(val enabled: Boolean, val filters: List<Filter?>)

    class Filter(val index: Int, val type: Int, val delayMs: Int, val freq: Float, val q: Float, val level: Float)

    class InputLevel(val level: Float, val delayMs: Float)

    class Level(val level: Float, val delayMs: Float, val rt60: Float, val reverbTc: Float)

    class OutputLevel(val level: Float, val delayMs: Float, val decay: Float)

    companion object {
        /**
         * Every float field goes through this helper, so a missing or non-numeric value reads as
         * 0f.
         */
        private fun JSONObject.float(name: String): Float = optDouble(name, 0.0).toFloat()

        fun fromJson(json: JSONObject?): Reverb? {
            json ?: return null
            // The ?.let turns an absent or non-object section into null rather than a part full of
            // zeros.
            val er = json.optJSONObject("earlyReflection")?.let {
                EarlyReflection(it.optBoolean("enabled"), it.optInt("predelayCoef"), it.float("delayMs"), it.float("size"))
            }
            val params = json.optJSONObject("params")?.let {
                Params(it.float("feedback"), it.float("delay"), it.float("loopback"), it.float("roomDelay"),
                    it.float("roomFeedback"), it.optInt("roomRepeats"), it.float("cutoff"), it.float("cutoffFeedback"))
            }
            // The tone control is null when its section is absent. With a section but no filters
            // array, it has an empty list.
            val tc = json.optJSONObject("toneControl")?.let { t ->
                val array = t.optJSONArray("filters")
                val filters = List(array?.length() ?: 0) {
                    // A non-object entry stays as null, so the list keeps the length and order of
                    // the JSON array. For example, [{...}, 3] gives [Filter, null].
                    array!!.optJSONObject(it)?.let { f ->
                        Filter(f.optInt("index"), f.optInt("type"), f.optInt("delayMs"), f.float("freq"), f.float("q"),
                            f.float("level"))
                    }
                }
                ToneControl(t.optBoolean("enabled"), filters)
            }
            val input = json.optJSONObject("inputLevel")?.let { InputLevel(it.float("level"), it.float("delayMs")) }
            val level = json.optJSONObject("level")?.let {
                Level(it.float("level"), it.float("delayMs"), it.float("rt60"), it.float("reverbTc"))
            }
            val output = json.optJSONObject("outputLevel")?.let {
                OutputLevel(it.float("level"), it.float("delayMs"), it.float("decay"))
            }
            // The top-level enabled flag is read on its own; the sections keep their own enabled
            // flags.
            return Reverb(json.optBoolean("enabled"), er, params, tc, input, level, output)
        }
    }
}
