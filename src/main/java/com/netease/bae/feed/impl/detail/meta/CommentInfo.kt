/*
 * Holds one comment as read by CommentInfoJsonAdapter: only id is needed to construct it, and
 * every other field starts at an empty, zero or null default that parsing may overwrite.
 */
package com.netease.bae.feed.impl.detail.meta

import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentInfo(
    val id: String
): KAbsModel() {
    var antiState: Int = 0
    var content: String = ""
    var replyCommentId: String = ""
    var replyUser: UserBase? = null
    var resourceId: String = ""
    var resourceType: Int = 0
    var state: Int = 0
    var time: Long = 0L
    var user: UserBase? = null
    var vipInfo: VipInfo? = null

    /**
     * CommentInfoJsonAdapter neither reads nor writes this flag, so it is false on every freshly
     * parsed comment.
     */
    @Transient
    var isLongClick: Boolean = false
}
