/*
 * The private fields still take part in equals, hashCode, toString and copy.
 */
package unnamed

data class FeedCommentChangeEvent(
    val postId: String,
    private val content: String = "",
    private val commentId: String = "",
    private val isReply: Boolean = false,
    val commentCount: Long,
    val position: Int = -1
)
