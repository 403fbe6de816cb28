/*
 * Type 6 template message marked as official, shown only when parse has produced a template span.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class TemplateMessage(raw: IMMessage) : TemplateBaseMessage(6, raw) {
    override fun isShow(): Boolean {
        return templateSpan != null
    }

    override fun isOfficialMsg(): Boolean {
        return true
    }
}
