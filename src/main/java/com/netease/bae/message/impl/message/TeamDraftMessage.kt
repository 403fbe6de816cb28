/*
 * Team external message created with the Draft reminder type and no members of its own.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.external.TeamExternalMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ReminderType

class TeamDraftMessage(raw: IMMessage) : TeamExternalMessage(raw, ReminderType.Draft)
