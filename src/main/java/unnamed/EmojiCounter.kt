/*
 * Holds an emoji's count and status, both mutable; toString leaves out liveRoomNo.
 */
package unnamed

class EmojiCounter(var count: Int = 10, val id: String, val finish: Boolean = false, val emojiId: Long, val liveRoomNo: Long, var status: Int = 0) {

    override fun toString(): String {
        return "count:$count, id:$id, finish:$finish, emojiId:$emojiId, status:$status"
    }

    companion object
}
