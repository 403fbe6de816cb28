/*
 * Message extensions for match mode: they decide whether a message can be shown and copy PromMatch
 * limits into a router request.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TemplateBaseMessage
import com.netease.bae.user.i.meta.PromMatch
import com.sankuai.waimai.router.core.UriRequest

/**
 * 匹配状态下，模板消息未标记 promMatch 时返回 true
 */
fun SingleMessage.isNotPromMatched(isMatch: Boolean): Boolean {
    if (!isMatch) {
        return false
    }
    if (this !is TemplateBaseMessage) {
        return false
    }
    // A null attachment, ext or promMatch counts as unmarked, so in match mode such a template
    // message gives true.
    return attachment?.ext?.promMatch != true
}

fun PromMatch.putMatchParams(request: UriRequest) {
    request.putExtra("isMatch", true)
    request.putExtra("maxChatCount", chats)
    request.putExtra("uncover", uncover)
    request.putExtra("targetUncover", targetUncover)
}

fun SingleMessage.isDisplayableMessage(isMatch: Boolean): Boolean {
    // Checks short-circuit left to right; e.g. with isMatch true, a valid, visible template
    // message without promMatch is not displayable.
    return isValid() && hasContent() && !isInVisible() && !isNotPromMatched(isMatch)
}
