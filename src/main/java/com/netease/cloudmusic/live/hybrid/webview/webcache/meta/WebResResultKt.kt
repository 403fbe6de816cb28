/*
 * Factory helpers that build WebResResult values: success results set cache to true or false, and
 * failure results carry a reason with either the WebResInfo or an optional code.
 */
@file:JvmName("WebResResultKt")

package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.core.webcache.vo.WebResInfo

fun WebResInfo.toSuccessResult(): WebResResult {
    return WebResResult(success = true, webResInfo = this, cache = true)
}

/**
 * The receiver may be null, so a failure can still report whatever info was found, or none.
 */
fun WebResInfo?.toFailureResult(reason: String): WebResResult {
    return WebResResult(success = false, reason = reason, webResInfo = this)
}

/**
 * webResInfo stays null here.
 */
fun failureResult(reason: String, code: Int? = null): WebResResult {
    return WebResResult(success = false, reason = reason, code = code)
}

fun WebResInfo.toUncachedSuccessResult(): WebResResult {
    return WebResResult(success = true, webResInfo = this, cache = false)
}
