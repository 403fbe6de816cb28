package com.netease.live.im.ability

import com.netease.live.im.attachment.SingleAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * How a message may be shown to the current IM account, as its sender set it in the attachment's
 * visibility: hidden, dropped (left out of the chat) or muted (left out of the session list).
 * Each flag is either true for everyone or a list of the accounts it applies to.
 */
data class MessageAbility(
    val hide: Boolean = false,
    val drop: Boolean = false,
    val mute: Boolean = false
) {

    /**
     * Reads the visibility of messages for the account bound to the app.
     */
    class Resolver(private val app: String) {
        fun resolve(message: IMMessage?): MessageAbility? {
            val attachment = message?.attachment as? SingleAttachment ?: return null
            val visibility = attachment.visibility ?: return null
            val account = accounts[app].orEmpty()
            return MessageAbility(
                hide = appliesTo(visibility.opt("hide"), account),
                drop = appliesTo(visibility.opt("drop"), account),
                mute = appliesTo(visibility.opt("mute"), account)
            )
        }

        private fun appliesTo(value: Any?, account: String): Boolean {
            return when (value) {
                is Boolean -> value
                is JSONArray -> (0 until value.length()).any { value.optString(it) == account }
                is String -> value == account || value == "true"
                is JSONObject -> value.optBoolean(account)
                else -> false
            }
        }
    }

    companion object {
        private const val DEFAULT_APP = "moyi"

        private val accounts = ConcurrentHashMap<String, String>()

        val resolver = Resolver(DEFAULT_APP)

        /**
         * The IM account of the logged-in user of an app, as read from the stored profile.
         */
        @JvmStatic
        fun setAccount(app: String, accId: String) {
            accounts[app] = accId
        }

        /**
         * The IM account the IM login reported; a null account leaves the known one.
         */
        @JvmStatic
        fun bindAccount(app: String, accId: String?) {
            if (!accId.isNullOrEmpty()) {
                accounts[app] = accId
            }
        }

        fun account(app: String = DEFAULT_APP): String? = accounts[app]
    }
}
