/*
 * Carries the comment fields that CommentDataSource serializes with Moshi into the paramVo field.
 */
package com.netease.bae.feed.impl.detail.vm

import com.netease.cloudmusic.common.framework.AbsModel

class CommentRequest(
    val resourceId: String,
    val content: String = "",
    val commentId: String = "",
    val isReply: Boolean = false
) : AbsModel() {
    var delete: Boolean = false
}
