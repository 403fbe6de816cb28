/*
 * Holds one feed post for display, built either by Moshi from JSON or by copying a FeedsPostMeta.
 * Only id is a constructor property. Every other field is mutable and starts with a default, so
 * both the adapter and the copying constructor fill them in after construction. Identity rests on
 * id, and equals also compares touch.
 */
package com.netease.bae.feed.impl.meta

import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.netease.bae.feed.meta.feed.FeedsPostMeta
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedInfo(
        val id: String
) : KAbsModel() {

    var user: UserBase? = null;

    var content: String = "";

    var pics: List<PictureInfo>? = null;

    var antiState: Int = 0;

    var commentCount: Long = 0;

    var likeCount: Long = 0;

    var liked: Boolean = false;

    var time: Long = 0;

    var touch: Boolean = false;

    var distanceKm: String = "";

    var vipInfo: VipInfo? = null

    var videoInfo: FeedVideoMeta? = null

    /**
     * Copies a post's fields. distanceKm is not copied and stays empty, and pics and videoInfo
     * stay null unless the post is a FeedsImageMeta.
     */
    constructor(event: FeedsPostMeta) : this(event.id) {
        user = event._user
        content = event.content
        if (event is FeedsImageMeta) {
            // Image posts carry pictures and, optionally, a video
            pics = event.pics.map { from ->
                PictureInfo(from.url).apply {
                    width = from.width
                    height = from.height
                }
            }
            // Only the first entry of videos is kept, cast to FeedVideoMeta.
            if (!event.videos.isNullOrEmpty())
                videoInfo = event.videos!![0] as FeedVideoMeta
        }
        antiState = event.antiState
        commentCount = event.commentCount
        likeCount = event.likeCount
        liked = event.liked
        time = event.time
        touch = event.touch
        vipInfo = event.vipInfo
    }

    /**
     * A null user counts as not mine.
     */
    fun isMe(): Boolean = user?.isMe() ?: false

    /**
     * Two objects are equal only when both id and touch match. hashCode uses id alone, so equal
     * objects always share a hash, while the same id with a different touch gives unequal objects
     * that share one hash.
     */
    override fun equals(other: Any?): Boolean {
        return other?.let {
            if (it is FeedInfo) {
                return it.id == this.id && it.touch == this.touch
            } else {
                return false
            }
        } ?: false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "FeedInfo(id=$id)"
    }

    /**
     * Returns false for both a null list and an empty list.
     */
    fun hasPicture() = !pics.isNullOrEmpty()
}
