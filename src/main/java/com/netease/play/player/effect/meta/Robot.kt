/*
 * Reads the robot-voice section: an enabled flag and an integer offset, which are false and 0 when
 * absent.
 */
package com.netease.play.player.effect.meta

import org.json.JSONObject

class Robot(
    val enabled: Boolean,
    val offset: Int,
) {
    companion object {
        fun fromJson(json: JSONObject?): Robot? {
            json ?: return null
            return Robot(json.optBoolean("enabled"), json.optInt("offset"))
        }
    }
}
