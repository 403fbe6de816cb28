/*
 * Snapshot of one post's like state and counts at a list position.
 */
package unnamed

data class FeedStatus(
    val postId: String,
    val position: Int,
    val liked: Boolean,
    val likeCount: Long,
    val commentCount: Long
)
