/*
 * Holds one live room's status fields, reports whether the room is currently live, and copies the
 * room identifiers into a BILogEvent.
 */
package com.netease.cloudmusic.avatar.live.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable
import unnamed.BILogEvent

class LiveStatus : INoProguard, Serializable {

    companion object {
        const val STATUS_NONE = 0 // 没有开播
        const val STATUS_LIVING = 1 // 直播中

    }

    var liveId : Long = 0//直播间id

    var liveType : Int = 0//直播间类型

    var livingStatus : Int = 0//1:直播中 0：没有开播

    var roomNo : Long = 0//房间号

    var userId : Long = 0//主播id

    var roomTitle : String = ""//直播间title

    var coverUrl : String = ""//直播间封面

    fun isLiving(): Boolean {
        // Any code other than 1, including unknown ones, counts as not live.
        return livingStatus == STATUS_LIVING
    }

    fun logBi(bi: BILogEvent) {
        // Types 2 and 3 get their own labels; every other value, including the default 0, is
        // logged as videolive.
        val liveTypeStr = when (liveType) {
            2 -> "voicelive"
            3 -> "partylive"
            else -> "videolive"
        }
        bi.run {
            putExtra("live_type", liveTypeStr)
            // Numeric ids are written as strings, so roomNo 123 becomes "123".
            putExtra("liveroomno", "$roomNo")
            putExtra("anchorid", "$userId")
            putExtra("liveid", "$liveId")
            putExtra("is_livelog", "1")
            putExtra("alg", "")
            putExtra("ops", "")
        }
    }
}
