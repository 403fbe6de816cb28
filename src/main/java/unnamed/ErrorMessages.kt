/*
 * Turns a throwable into user-facing error text, and formats Resource and AccessToken values as
 * one-line log strings. getErrorMessage first unwraps the context and the network IO wrapper, then
 * picks a string resource by exception type and numeric code. Two PlayliveApiException codes also
 * open a dialog through the compatInvoke service. Types it does not match, including a null
 * throwable, yield an empty string.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import com.facebook.AccessToken
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.utils.NeteaseMusicUtils

fun getErrorMessage(throwable: Throwable?, context: Context): String {
    var error = throwable
    // Activities are themselves ContextThemeWrappers, so they are excluded; any other theme
    // wrapper is replaced by its base context, one layer only, so a once-wrapped Activity still
    // passes the Activity checks below.
    val context: Context = if (context !is Activity && context is ContextThemeWrapper) {
        context.baseContext
    } else {
        context
    }
    if (error is CMNetworkIOException) {
        // The wrapped cause is classified instead, and the non-null assertion throws if the
        // network exception carries no cause.
        error = error.cause!!
    }
    var result: String? = ""
    if (error is PlayliveApiException) {
        // Codes from this exception are handled only with an Activity context, since two of them
        // open a dialog; otherwise the message stays empty.
        if (context is Activity) {
            when (error.code) {
                // Code 2 shows dialog type 0 and returns the login-timeout text, while code 6
                // shows dialog type 1 and leaves the text empty.
                2 -> {
                    (ServiceFacade.getServiceByName("compatInvoke") as DialogErrorHandler).showMessage(context, 0)
                    result = context.getString(StringRes.loginTimeout)
                }
                4 -> {
                    context.getString(StringRes.foreignIp)
                }
                6 -> {
                    (ServiceFacade.getServiceByName("compatInvoke") as DialogErrorHandler).showMessage(context, 1)
                }
            }
        } else {
            Log.d("NeteaseMusicAsyncTask", "context not activity")
        }

    } else if (error is NetworkException2) {
        when (error.code) {
            1 -> {
                val detail = (error as NetworkException2).errorDetail
                result = if (TextUtils.isEmpty(detail)) {
                    context.getString(StringRes.serverError)
                } else {
                    context.getString(StringRes.serverErrorDetail, detail)
                }
            }
            2 -> result =
                if (NeteaseMusicUtils.isNetWorkConnected()) {
                    context.getString(StringRes.netError)
                } else {
                    context.getString(StringRes.noNetwork)
                }
            3 -> result = context.getString(StringRes.notFound404)
            4 -> result =
                context.getString(StringRes.invalidWord)
            5 -> result =
                context.getString(StringRes.noRightAccorddingToSetting)
            6 -> result =
                context.resources.getString(StringRes.telecomProxyFail) + "[" + error.errorDetail + "]"
            7 -> result =
                context.getString(StringRes.telecomOverFLow)
            8 -> result =
                context.getString(StringRes.radioDeleteHint)
            9 -> result =
                context.getString(StringRes.radioUnderShelfHint)
            11 -> result =
                context.getString(StringRes.failedForAccountException)
            12 -> result =
                context.getString(StringRes.playServerError)
            // Code 14 and any unlisted code return an empty string at once.
            14 -> return ""
            else -> {
                context.getString(StringRes.unknownErr)
                return ""
            }
        }
    } else if (error is ArgumentException) {
        result = context.getString(StringRes.highFrequencyErr)
    } else if (error is ServerMessageException) {
        // Server-sent text is shown as is, and a blank one falls back to the unknown-error text.
        result = (error as AppException2).errorMessage
        if (result != null && result.isBlank()) result = context.getString(StringRes.unknownErr)
    } else if (error is SqliteOperationException) {
        result = context.getString(StringRes.sqliteOperationFailed)
    } else if (error is MessageException) {
        result = error.message
    }
    return result!!
}

/**
 * Renders a Resource as one line for logging, including the error's full stack trace when there is
 * one.
 */
fun <P, R> Resource<P, R>.describeResult(): String {
    return "{ param: ${param.toString()}, data: ${data.toString()}, code: ${code}, error = ${error?.stackTraceToString()}, message = ${msg} }"
}

/**
 * Renders the token string, its permissions comma-separated and the user id as one line.
 */
fun AccessToken.describeToken(): String {
    return "{ token = ${token}, permissions = ${permissions.joinToString(", ")}, userId = ${userId} }"
}
