/*
 * Holds a feed video's metadata as a Moshi model with a generated adapter. Every field is mutable
 * and nullable, except the flags showLoading (default false) and playWhenStart (default true).
 */
package com.netease.appcommon.browser

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedVideoMeta(
    var size: Long? = null,
    var duration: Long? = null,
    var coverImgUrl: String? = null,
    var coverImgNosKey: String? = null,
    var videoUrl: String? = null,
    var videoNosKey: String? = null,
    var coverImgWidth: Int? = null,
    var coverImgHeight: Int? = null,
    var position: Int? = null,
    var showLoading: Boolean = false,
    var playWhenStart: Boolean = true,
) : KAbsModel()
