/*
 * Keeps accounts in a process-wide concurrent map keyed by country code, phone number and SMS
 * code, so a repeated SMS login with the same values can get the earlier account back.
 * cacheAccount stores an entry with an expiry and a reuse limit, and reuseAccount returns it while
 * both still hold, counting each reuse.
 */
package com.netease.live.login.utils

import com.netease.live.login.meta.SMSLoginRequest
import java.util.concurrent.ConcurrentHashMap

object LoginUtils {
    private val cache = ConcurrentHashMap<String, WrappedObject>()

    /**
     * 复用账号
     *
     * @param T 账号类型
     * @param smsLoginRequest 登录请求
     * @return 复用的账号，如果没有可复用的账号，返回 null
     */
    @JvmStatic
    fun <T> reuseAccount(smsLoginRequest: SMSLoginRequest): T? {
        val wrappedAccount = cache[cacheKey(smsLoginRequest)] ?: return null
        // Example: reuseLimit 2 allows reuses at counts 0 and 1; a third call sees 2<2 false and
        // gets null. Expired or used-up entries stay in the map.
        if (isReusable(wrappedAccount) && wrappedAccount.expireAt > System.currentTimeMillis()) {
            cache[cacheKey(smsLoginRequest)] = wrappedAccount.copy(reuseCount = wrappedAccount.reuseCount + 1)
            return wrappedAccount.data as T
        }
        return null
    }

    private fun cacheKey(smsLoginRequest: SMSLoginRequest) =
        "${smsLoginRequest.countryCode}_${smsLoginRequest.phoneNumber}_${smsLoginRequest.smsCode}"

    private fun isReusable(wrapped: WrappedObject): Boolean = wrapped.reuseCount < wrapped.reuseLimit

    /**
     * 缓存账号
     *
     * @param smsLoginRequest 登录请求
     * @param account 账号
     * @param reuseLimit 可复用次数
     * @param expireTime 账号缓存过期时间
     */
    @JvmStatic
    fun <T: Any> cacheAccount(
        smsLoginRequest: SMSLoginRequest,
        account: T,
        reuseLimit: Int,
        expireTime: Long
    ) {
        // Replaces any earlier entry for the same key and resets its count to 0; expireTime is
        // milliseconds added to the current time.
        cache[cacheKey(smsLoginRequest)] = WrappedObject(
            account,
            System.currentTimeMillis() + expireTime,
            0,
            reuseLimit
        )
    }

    private data class WrappedObject(
        val data: Any,
        val expireAt: Long,
        val reuseCount: Int,
        val reuseLimit: Int
    )
}
