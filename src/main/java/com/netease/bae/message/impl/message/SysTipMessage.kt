/*
 * Template-based message with type code 9 and no behavior of its own.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class SysTipMessage(raw: IMMessage) : TemplateBaseMessage(9, raw)
