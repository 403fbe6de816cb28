/*
 * Model for a match notification read by Moshi; type 2001 marks video, and realSource starts equal
 * to source but can be overwritten.
 */
package com.netease.bae.home

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.MatchNotifyItem

@JsonClass(generateAdapter = true)
data class FaceMatchNotify(
        val type:Int,
        val avatarImgList:List<String>,
        val source:Int,
        val showTxt:String
) : KAbsModel(), MatchNotifyItem {
    val isVideo
        get() = type == 2001

    var realSource = source
}
