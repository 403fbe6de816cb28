/*
 * An image post in the feed. The shared post fields pass up to FeedsPostMeta, and this class adds
 * the picture and video lists; every parameter has a default, so Moshi can build it from partial
 * JSON.
 */
package com.netease.bae.feed.meta.feed

import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedsImageMeta(
    antiState: Int = 0,
    commentCount: Long = 0L,
    content: String = "",
    id: String = "",
    likeCount: Long = 0L,
    liked: Boolean = false,
    time: Long = 0,
    @Json(name = "user") _user: UserBase = UserBase(),
    vipInfo: VipInfo? = null,
    val pics: List<FeedPicMeta> = emptyList(),
    var videos: List<FeedVideoMeta> = emptyList()
) : FeedsPostMeta(antiState, commentCount, content, id, likeCount, liked, time, _user, vipInfo = vipInfo)
