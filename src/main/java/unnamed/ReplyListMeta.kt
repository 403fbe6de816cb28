/*
 * Pairs a type code with its list of reply topics.
 */
package unnamed

import com.netease.bae.message.impl.input.ReplyTopic

data class ReplyListMeta(
    val type: Int,
    val topics: List<ReplyTopic>
)
