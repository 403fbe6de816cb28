/*
 * Immutable record of one chat session: account and user ids, mask-match and uncover flags, and a
 * chat count.
 */
package unnamed

data class MiniSingleSession(
  val accId: String,
  val userId: String,
  val isMaskMatch: Boolean,
  val uncover: Boolean,
  val chats: Int,
  val targetUncover: Boolean
)
