/*
 * Carries a post's new like state and like count. Equality, hashing and text are built from the
 * four constructor values.
 */
package unnamed

/**
 * position defaults to -1 when not given.
 */
class FeedLikeChangeEvent(val postId: String, val liked: Boolean, val likeCount: Long, val position: Int = -1) {
    /**
     * Mutable, and left out of equals, hashCode and toString. Two events that differ only here
     * compare equal and hash alike.
     */
    var boundPosition: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedLikeChangeEvent) return false
        if (postId != other.postId) return false
        if (liked != other.liked) return false
        if (likeCount != other.likeCount) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = postId.hashCode()
        // Uses the usual 31-multiplier chain; liked true adds 1 before the next multiply.
        result = 31 * result + (if (liked) 1 else 0)
        result = 31 * result + likeCount.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "FeedLikeChangeEvent(postId=$postId, liked=$liked, likeCount=$likeCount, position=$position)"
    }


}
