/*
 * Draft entry: an ExternalMessage with the Draft reminder type.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ReminderType

class DraftMessage(raw: IMMessage) : ExternalMessage(raw, ReminderType.Draft)
