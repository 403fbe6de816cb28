/*
 * Turns raw login failure text into a LoginError with a numeric code and a user-facing message.
 * parseOrDefault is the entry point: it tries fromSource first, which maps two known texts to
 * fixed codes and localized strings, and then parseServerMessage, which pulls tagged code and
 * message parts out of the text. Null input, unmatched text or a thrown exception all end in the
 * shared default of -3 and an empty message.
 */
package com.netease.live.login.abroad.utils

import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.Logger3
import unnamed.StringResIds
import java.util.regex.Pattern

data class LoginError private constructor(val code: Int = -3, val message: String = "") {

    /**
     * True only when both the code is -3 and the message is empty, matching the default.
     */
    val isDefault: Boolean
        get() = code == DEFAULT.code && message == DEFAULT.message

    companion object {
        private val DEFAULT = LoginError(-3, "")

        val default: LoginError
            get() = DEFAULT

        fun fromSource(source: String): LoginError? {
            val context = ApplicationWrapper.getInstance()
            val (code, message) = when {
                source == "User logged in as different Facebook user."
                -> 30062 to context.getString(StringResIds.account_login_user_do_not_match)

                source.contains("CONNECTION_FAILURE")
                -> 30063 to context.getString(StringResIds.networkErrorPleaseCheck)

                else -> -3 to ""
            }

            // The -3/empty pair from the else branch means no known text matched, so returning
            // null lets the caller try the next parser.
            if (code != -3 && message.isNotEmpty()) {
                return LoginError(code, message)
            }
            return null
        }

        /**
         * Reads "[code] <number> " and "[message]: <text>" parts of the source;
         * the last character of the matched message text is dropped.
         */
        fun parseServerMessage(source: String): LoginError? {
            // Group 3 is the code text up to the next space. Group 6 is the message text, which
            // greedily reaches the last '.', '[', '。' or space on the line. For example, "[code]
            // 401 [message]: Bad token." gives code 401 and message "Bad token".
            val p = Pattern
                .compile("((\\[code]) (.*?) )|((\\[message]): ((.*)((\\.)|(\\[)|(。)|( ))))")
            val m = p.matcher(source)
            var code = -3
            var message = ""
            while (m.find()) {
                if (!m.group(1).isNullOrEmpty()) {
                    val codeX = m.group(3)
                    // A code part whose text is not an integer sets -1, which makes the result
                    // null below.
                    code = codeX?.toIntOrNull() ?: -1
                    Logger3.e("matchPattern", "code = $code")
                }

                if (!m.group(4).isNullOrEmpty()) {
                    val messageX = m.group(6) ?: ""
                    if (messageX.isNotEmpty()) {
                        message = messageX.substring(0, messageX.length - 1)
                    }
                    Logger3.e("matchPattern", "message = $message")
                }
            }
            // If no code part is found, code stays -3, so a found message still yields an error
            // with code -3.
            if (code != -1 && message.isNotEmpty()) {
                return LoginError(code, message)
            }
            return null
        }

        fun parseOrDefault(source: String?): LoginError {
            if (source == null) {
                return default
            }
            // Exceptions from either parser, such as a failing string lookup, are printed and fall
            // back to the default.
            return runCatching { fromSource(source) ?: parseServerMessage(source) }
                .onFailure { it.printStackTrace() }
                .getOrNull() ?: default
        }
    }

    override fun toString(): String {
        return "FacebookExceptionMeta(code=$code, message=$message)"
    }
}
