/*
 * Task-completion message whose parse step, after the base parsing, also keeps the message content
 * as a string in contentJson; parseShowingContent returns null.
 */
package com.netease.bae.user.task

import android.content.Context
import com.netease.live.im.message.NtfMessage
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.MessageCallback2

class NewTaskCompletedMessage : NtfMessage(3203) {
    var isVoiceTask = false
    var taskName: String = ""
    var rewardWorth: String = ""
    /**
     * Defaults to a single space, unlike the other strings, which default to empty.
     */
    var rewardUnit: String = " "
    var taskId: String = ""
    var taskCode: String = ""
    var currencyType = 1
    var contentJson: String = ""
    protected override fun parse(raw: ImEnvelope, jsonObject: JSONObject?) {
        super.parse(raw, jsonObject)
        // If getContentJson yields null, String.valueOf stores the text "null" instead of failing.
        contentJson = java.lang.String.valueOf(getContentJson(jsonObject))
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
