/*
 * Turns login failures into user-facing text in two steps: getErrorCode maps a throwable to a
 * numeric code, and the per-provider methods map codes to localized strings. Each provider method
 * checks its own codes first. It then falls back through getCommonErrorMessage and
 * getNetworkErrorMessage, which return an empty string when they do not match, and ends with a
 * provider default. Messages built through getMessageWithCode end with the code in brackets. The
 * captcha, mail and getGoogleErrorMessage strings do not. Code 4404 is always shown as [20].
 */
package unnamed

import androidx.annotation.StringRes
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException

object LoginErrorMessages {

    /**
     * Resolves the resource through the application instance from ApplicationWrapper, so it works
     * without a caller's Context.
     */
    fun getMessageWithCode(@StringRes id: Int, code: Int): String {
        val msg = ApplicationWrapper.getInstance().getString(id)
        return appendErrorCode(msg, code)
    }

    /**
     * For example, "Network error" with 9008 gives "Network error [9008]".
     */
    fun appendErrorCode(msg: String, code: Int) = "$msg [$code]"

    /**
     * A null throwable falls through to 9016. A CMNetworkIOException whose cause is null throws at
     * the !! unwrap instead of returning a code.
     */
    @JvmStatic
    fun getErrorCode(throwable: Throwable?): Int {
        // The network wrapper exception is classified by its cause
        val error = when(throwable) {
            is CMNetworkIOException -> throwable.cause!!
            else -> throwable
        }
        // The branch order matters because the first match wins and several types are subclasses
        // of later ones. SSLPeerUnverifiedException and SSLHandshakeException extend SSLException,
        // ConnectException extends SocketException, and every listed type is an IOException. The
        // 9013 catch-all must therefore stay last.
        return when (error) {
            is StreamResetException -> {
                // Stream resets are split by message text; a reset whose message is null or
                // matches neither text gets 9015.
                when {
                    error.message?.contains("REFUSED_STREAM") == true -> 9002
                    error.message?.contains("stream was reset: CANCEL") == true -> 9003
                    else -> 9015
                }
            }
            is ConnectionShutdownException -> 9004
            is SSLPeerUnverifiedException -> 9005
            is SSLHandshakeException -> 9006
            is SSLException -> 9007
            is UnknownHostException -> 9008
            is SocketTimeoutException -> 9009
            is ConnectException -> 9012
            is SocketException -> 9010
            is ProtocolException -> 9011
            is IOException -> 9013
            else -> 9016
        }
    }

    /**
     * Covers exactly 9004 through 9013, all of which share one network string. The empty result
     * for the other codes is what the ifEmpty chains in the provider methods rely on.
     */
    @JvmStatic
    fun getNetworkErrorMessage(code: Int): String {
        return when(code) {
            9004, 9005, 9006, 9007, 9008, 9009, 9010 , 9011, 9012, 9013 -> {
                getMessageWithCode(R.string.liveLogin_commonNetworkError, code)
            }
            else -> ""
        }
    }

    /**
     * Facebook-specific codes come first; any other code goes through the common, then network,
     * then Facebook default chain.
     */
    @JvmStatic
    fun getFacebookErrorMessage(code: Int): String {
        return when(code) {
            30051 ->
                getMessageWithCode(R.string.liveLogin_facebookLoginCancel, code)
            30052 ->
                getMessageWithCode(R.string.liveLogin_facebookLoginPrivilegeGrantFailed, code)
            30062 ->
                getMessageWithCode(R.string.liveLogin_facebookLoginUserDoNotMatch, code)
            190, 459, 1007, 1340031, 1349195, 1675030 ->
                getMessageWithCode(R.string.liveLogin_facebookInternalError, code)
            301, 400, 500 ->
                getMessageWithCode(
                    R.string.liveLogin_facebookDefaultError,
                    code
                )
            30063 ->
                getMessageWithCode(R.string.liveLogin_commonNetworkError, code)
            // The code shown to the user is 20, not 4404.
            4404 ->
                getMessageWithCode(
                    R.string.liveLogin_facebookDefaultError,
                    20
                )
            11003 -> {
                getMessageWithCode(R.string.liveLogin_commonMiddleAntiCheat, code)
            }
            else -> {
                // Trace of the fallback chain: 2004 matches the common range and gives
                // "...[2004]"; 9008 misses the common range and gets the network message; 12345
                // misses both and gets the Facebook default with [12345].
                getCommonErrorMessage(code).ifEmpty { getNetworkErrorMessage(code) }
                    .ifEmpty {
                        getMessageWithCode(
                            R.string.liveLogin_facebookDefaultError,
                            code
                        )
                    }
            }
        }
    }

    /**
     * Code 3200 gives its string with no code appended. Every other code goes to the captcha
     * mapping, so this method can return an empty string.
     */
    @JvmStatic
    fun getGoogleErrorMessage(code: Int): String {
        return when(code) {
            3200 -> ApplicationWrapper.getInstance().getString(R.string.account_google_service_not_available)
            else -> getCaptchaErrorMessage(code)
        }
    }

    /**
     * Covers -1 and the 31060–31067 range except 31066, which is treated as a user cancel.
     * Unmatched codes use the same three-step fallback as the other providers.
     */
    @JvmStatic
    fun getGoogleLoginErrorMessage(code: Int): String {
        return when(code) {
            3200 -> getMessageWithCode(R.string.liveLogin_googleLoginNoServiceAvailable, code)
            31066 -> getMessageWithCode(R.string.liveLogin_googleLoginUserCancel, code)
            -1, 400, 500, 31060, 31061, 31062, 31063, 31064, 31065, 31067 ->
                getMessageWithCode(R.string.liveLogin_googleLoginFaile, code)
            4404 ->
                getMessageWithCode(
                    R.string.liveLogin_googleLoginFaile,
                    20
                )
            11003 -> {
                getMessageWithCode(R.string.liveLogin_commonMiddleAntiCheat, code)
            }
            else -> {
                getCommonErrorMessage(code).ifEmpty { getNetworkErrorMessage(code) }
                    .ifEmpty {
                        getMessageWithCode(
                            R.string.liveLogin_googleLoginFaile,
                            code
                        )
                    }
            }
        }
    }

    /**
     * Strings here carry no bracketed code, and unmapped codes return "". Only some of the
     * 2002–2014 codes are listed, so 2004, 2005 and 2011 return "".
     */
    @JvmStatic
    fun getCaptchaErrorMessage(code: Int): String = when(code) {
        2012, 2013, 2014, 2003, 2010, 2006, 2002 -> ApplicationWrapper.getInstance().getString(R.string.networkUnavailable)
        412 -> ApplicationWrapper.getInstance().getString(R.string.account_verification_to_many_try_later)
        413 -> ApplicationWrapper.getInstance().getString(R.string.account_account_login_fail_verification_wrong)
        423 -> ApplicationWrapper.getInstance().getString(R.string.account_phone_num_already_registered)
        411 -> ApplicationWrapper.getInstance().getString(R.string.account_captcha_send_limit)
        else -> ""
    }

    /**
     * Mail codes 401, 402 and 433–436 are checked first. The network-code branch gives the same
     * string the captcha fallback would give for those codes.
     */
    @JvmStatic
    fun getMailErrorMessage(code: Int): String {
        return when(code) {
            434 -> ApplicationWrapper.getInstance().getString(R.string.account_mail_code_not_correct)
            436 -> ApplicationWrapper.getInstance().getString(R.string.account_mail_too_many_verification_errors)
            435 -> ApplicationWrapper.getInstance().getString(R.string.account_mail_number_reach_limit)
            433 -> ApplicationWrapper.getInstance().getString(R.string.account_mail_supported_address_suffix)
            402 -> ApplicationWrapper.getInstance().getString(R.string.account_mail_address_not_correct)
            401 -> ApplicationWrapper.getInstance().getString(R.string.account_operation_failed)
            // These are the same seven codes listed in getCaptchaErrorMessage.
            2002, 2003, 2006, 2010, 2012, 2013, 2014 -> ApplicationWrapper.getInstance().getString(R.string.networkUnavailable)
            else -> getCaptchaErrorMessage(code)
        }
    }

    /**
     * Unlike the other providers, the else branch skips getCommonErrorMessage. Codes such as 2003
     * therefore get the quick-login default with their code, not the common network text.
     */
    @JvmStatic
    fun getQuickLoginErrorMessage(code: Int): String {
        return when(code) {
            423 -> getMessageWithCode(R.string.liveLogin_quickLoginDefault, code)
            -1, 400, 301, 403, 500 ->
                getMessageWithCode(R.string.liveLogin_quickLoginDefault, code)
            4404 ->
                getMessageWithCode(
                    R.string.liveLogin_quickLoginDefault,
                    20
                )
            11003 -> {
                getMessageWithCode(R.string.liveLogin_commonMiddleAntiCheat, code)
            }
            else -> {
                getNetworkErrorMessage(code).ifEmpty {
                    getMessageWithCode(R.string.liveLogin_quickLoginDefault, code)
                }
            }
        }
    }

    /**
     * There is no 4404 or 11003 branch here. Those codes go through the fallback chain and end at
     * the phone-acquire default showing their own number.
     */
    @JvmStatic
    fun getPhoneAcquireErrorMessage(code: Int): String {
        return when(code) {
            411 -> getMessageWithCode(R.string.liveLogin_phoneAcquire411, code)
            412 -> getMessageWithCode(R.string.liveLogin_phoneAcquire412, code)
            414, 416, 417, 418 ->
                getMessageWithCode(R.string.liveLogin_phoneAcquireDefault, code)
            else -> {
                getCommonErrorMessage(code).ifEmpty { getNetworkErrorMessage(code) }
                    .ifEmpty {
                        getMessageWithCode(
                            R.string.liveLogin_phoneAcquireDefault,
                            code
                        )
                    }
            }
        }
    }

    /**
     * Codes 400 and 413 and the 4404 case share the phone-login default string. Only the bracketed
     * number differs.
     */
    @JvmStatic
    fun getPhoneLoginErrorMessage(code: Int): String {
        return when(code) {
            4404 -> getMessageWithCode(R.string.liveLogin_phoneLoginDefault, 20)
            400, 413 -> getMessageWithCode(R.string.liveLogin_phoneLoginDefault, code)
            11003 -> {
                getMessageWithCode(R.string.liveLogin_commonMiddleAntiCheat, code)
            }
            else -> {
                getCommonErrorMessage(code).ifEmpty { getNetworkErrorMessage(code) }
                    .ifEmpty {
                        getMessageWithCode(
                            R.string.liveLogin_phoneLoginDefault,
                            code
                        )
                    }
            }
        }
    }

    /**
     * Here 11003 maps to the Snapchat failure string, whereas the Facebook, Google, quick, phone
     * and Twitter login methods use the anti-cheat string.
     */
    @JvmStatic
    fun getSnapchatErrorMessage(code: Int): String {
        return when(code) {
            500, 400 ->
                getMessageWithCode(R.string.liveLogin_snapchatLoginFailed, code)
            4404 ->
                getMessageWithCode(
                    R.string.liveLogin_snapchatLoginFailed,
                    20
                )
            11003 -> {
                getMessageWithCode(R.string.liveLogin_snapchatLoginFailed, code)
            }
            else -> {
                getCommonErrorMessage(code).ifEmpty { getNetworkErrorMessage(code) }
                    .ifEmpty {
                        getMessageWithCode(
                            R.string.liveLogin_snapchatLoginFailed,
                            code
                        )
                    }
            }
        }
    }

    /**
     * Same shape as the Snapchat method, except that 11003 gets the anti-cheat string.
     */
    @JvmStatic
    fun getTwitterErrorMessage(code: Int): String {
        return when(code) {
            500, 400 -> getMessageWithCode(R.string.liveLogin_twitterLoginFailed, code)
            4404 ->
                getMessageWithCode(
                    R.string.liveLogin_twitterLoginFailed,
                    20
                )
            11003 -> {
                getMessageWithCode(R.string.liveLogin_commonMiddleAntiCheat, code)
            }
            else -> {
                getCommonErrorMessage(code).ifEmpty { getNetworkErrorMessage(code) }.ifEmpty {
                    getMessageWithCode(
                        R.string.liveLogin_twitterLoginFailed,
                        code
                    )
                }
            }
        }
    }

    /**
     * Matches 2002–2006 plus 2011, 2013, 2014 and 2016. For example, 2012 returns "" and 2005
     * returns the common network text with [2005]. The list is rebuilt on every call.
     */
    @JvmStatic
    fun getCommonErrorMessage(code: Int): String {
        val codeList = listOf(2011, 2016, 2013, 2014)
        if (code in codeList || (code in 2002..2006)) {
            return getMessageWithCode(
                R.string.liveLogin_commonNetworkError,
                code
            )
        }
        return ""
    }
}
