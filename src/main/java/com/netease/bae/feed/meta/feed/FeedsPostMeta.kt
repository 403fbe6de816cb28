/*
 * Holds one feed post's counts, text, author and flags as a model that Moshi is asked to build an
 * adapter for. Every constructor parameter has a default, so JSON with missing keys still
 * constructs, and list diffing compares a chosen subset of fields.
 */
package com.netease.bae.feed.meta.feed

import com.netease.bae.user.i.meta.Family
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class FeedsPostMeta(
    val antiState: Int = 0,
    var commentCount: Long = 0,
    val content: String = "",
    val id: String = "",
    var likeCount: Long = 0,
    var liked: Boolean = false,
    val time: Long = 0L,
    val _user: UserBase? = UserBase(),
    var touch: Boolean = false,
    var vipInfo: VipInfo? = null,
    var family: Family? = null
) : KAbsModel() {

    /**
     * Never returns null: when _user is null, each read returns a new default UserBase, so changes
     * made to it are not kept.
     */
    val user: UserBase get() = _user ?: UserBase()

    /**
     * Only id, content, liked, likeCount, commentCount, time and touch are compared, so changes to
     * antiState, the author, vipInfo or family do not count as content changes.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        return if (compareTo is FeedsPostMeta) {
            val other: FeedsPostMeta = compareTo
            other.id == id && other.content == content &&
                    other.liked == liked && other.likeCount == likeCount &&
                    other.commentCount == commentCount &&
                    other.time == time &&
                    other.touch == touch
        } else {
            // Objects of any other type fall back to KAbsModel's comparison.
            super.areContentsTheSame(compareTo)
        }
    }

    fun isRealMan(): Boolean {
        // With a null _user, this asks a fresh default UserBase.
        return user.isRealMan()
    }
}
