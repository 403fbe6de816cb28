/*
 * Builds the token-attaching OkHttp interceptor for an anti-cheat supplier and reports missing
 * tokens. Supplier 0 uses a query parameter or a header chosen by type bits, and supplier 1 uses
 * only a header.
 */
package com.netease.core.anticheat

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.monitor.impl.MonitorImpl
import okhttp3.Interceptor
import timber.log.Timber
import unnamed.HeaderTokenAttacher
import unnamed.Labeled
import unnamed.QueryParamInterceptor
import unnamed.ServiceFacade

/**
 * Examples: supplier 0, type 3 gives query "Token"; type 1 gives "checkToken"; type 2 gives the
 * header form; supplier 1 accepts only type 0.
 */
fun createInterceptor(supplier: Int, type: Int, matchMode: Int, holder: Labeled): Interceptor {
    var quoteMatchFun = selectMatcher(matchMode)
    return when (supplier) {
        0 -> {
            // bit 0 of type selects the query parameter form, bits 0 and 1 together pick the "Token" name
            if ((type and 1) == 1) {
                val queryName = if ((type and 3) == 3) {
                    "Token"
                } else {
                    "checkToken"
                }
                QueryParamInterceptor(queryName, type, quoteMatchFun, holder)
            } else {
                HeaderTokenAttacher("X-antiCheatToken", quoteMatchFun, holder)
            }
        }
        1 -> {
            if (type == 0) {
                HeaderTokenAttacher("X-shumeiAntiCheatToken", quoteMatchFun, holder)
            } else {
                throw RuntimeException("$type in shuMei is not support")
            }
        }
        else -> {
            throw RuntimeException("$supplier is not support")
        }
    }
}

/**
 * Mode 1 matches when the URL contains the matcher; any other mode needs exact equality.
 */
private fun selectMatcher(i: Int): (String, String) -> Boolean {
    val quoteMatchFun = if (i == 1) {
        { url: String, matcher: String ->
            url.contains(matcher)
        }
    } else {
        { url: String, matcher: String ->
            url == matcher
        }
    }
    return quoteMatchFun
}

/**
 * Monitor failures are swallowed by runCatching; the debug log always runs, the dev BI event only
 * when printCrash.
 */
fun reportMissingToken(reason: String, prefix: String, path: String, printCrash: Boolean) {
    val fullPath = "$prefix,path = $path"
    runCatching {
        MonitorImpl.getInstance().log("yidun_token_missing", 1, mapOf("reason" to reason, "path" to fullPath))
    }

    Timber.d("$reason,$fullPath")
    if (printCrash) {
        ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
                "yidun_token_missing",
                reason,
                fullPath)
    }
}
