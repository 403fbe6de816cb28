/*
 * Template message of type 5, visible in session only once parse has left templateSpan non-null.
 */
package team.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class TeamTemplateMessage(raw: IMMessage) : TeamTemplateBaseMessage(5, raw) {
    override fun isVisibleInSession() = templateSpan != null
}
