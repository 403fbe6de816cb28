/*
 * Match model built from server JSON by fromJson, which stamps startTime with the monotonic
 * elapsedRealtime clock at parse time.
 */
package com.netease.bae.home.impl.match.meta

import android.os.SystemClock

import com.netease.cloudmusic.common.framework.AbsModel

import org.json.JSONObject

class MatchInfo(
    val matchId: Long,
    val remainCount: Int,
    val credit: String,
    var interval: Long,
    //客户端最长的匹配等待时间，跟interval对应
    var clientWaitTime: Long,
    val coinShow: Boolean = false
) : AbsModel() {
    var startTime = 0L

    var type: Int = 0

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): MatchInfo? {
            if (json == null) {
                return null
            }
            val matchId = json.optLong("matchId")
            val interval = json.optLong("interval")
            val clientWaitTime = json.optLong("clientWaitTime")
            return MatchInfo(matchId, 0, "", interval, clientWaitTime).apply {
                type = json.optInt("type")
                startTime = SystemClock.elapsedRealtime()
            }
        }
    }
}
