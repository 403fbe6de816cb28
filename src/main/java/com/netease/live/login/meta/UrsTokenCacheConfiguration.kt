package com.netease.live.login.meta

/**
 * Reuse of URS tokens: whether SMS login and phone binding may reuse a token fetched for the same
 * phone and code, how often ([reuseLimit]) and for how long ([expireTime], milliseconds).
 */
data class UrsTokenCacheConfiguration(
    val enableSMSLogin: Boolean = false,
    val enableBindPhone: Boolean = false,
    val reuseLimit: Int = 1,
    val expireTime: Long = 60_000L
)
