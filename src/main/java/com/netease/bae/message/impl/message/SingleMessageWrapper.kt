/*
 * Adds translation data, read from the "translate" map in the local extension, to SingleMessage,
 * and includes that data in the content comparison when the other item is a TextMessage.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.JsonParse

abstract class SingleMessageWrapper(type: Int, raw: IMMessage) : SingleMessage(type, raw) {

    /**
     * Read again on every access; 0 when the map or key is missing or the value is not an Int.
     */
    @JsonParse(false)
    var translateState: Int = 0
        get() {
            val params = raw.localExtension
            val map = params?.get("translate") as? Map<*, *>
            val state = map?.get("translateState") as? Int
            return state ?: 0
        }

    /**
     * Returns "" rather than null when no translation is stored.
     */
    @JsonParse(false)
    var translatedText: String? = null
        get() {
            val params = raw.localExtension
            val map = params?.get("translate") as? Map<*, *>
            val text = map?.get("translatedText") as? String
            return text ?: ""
        }

    /**
     * The cast is valid because TextMessage extends this class, so translation changes mark text
     * items as changed.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        return if (compareTo !is TextMessage) {
            super.areContentsTheSame(compareTo)
        } else {
            (super.areContentsTheSame(compareTo)
                    && (compareTo as SingleMessageWrapper).translatedText == translatedText
                    && (compareTo as SingleMessageWrapper).translateState == translateState)
        }
    }
}
