/*
 * Type 5 message whose content is copied from raw at construction and which keeps the inherited
 * isShow of false.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.JsonParse

class TipMessage(raw: IMMessage) : SingleMessage(5, raw) {
    @JsonParse(false)
    val content: String? = raw.content
}
