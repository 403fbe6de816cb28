/*
 * Tip team message of type 4 that keeps the raw content read at construction.
 */
package team.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage

class TeamTipMessage(raw: IMMessage) : TeamMessage(4, raw) {
    val content = raw.content
}
