/*
 * Caches a mini-game token and its absolute expiry time in private shared preferences, keyed by
 * channel value and user id. checkToken reads both entries and calls either a refresh callback or
 * an init callback. saveToken writes the pair after a fetch, and clearExpiry zeroes the expiry so
 * that the next check forces a refresh.
 */
package com.netease.minigame

import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.utils.sp.put
import unnamed.ServiceLocator
import unnamed.SortOrderSpec

class TokenCache {
    companion object

    private val prefsLazy = lazy { ApplicationWrapper.getInstance().getSharedPreferences("file_minigame_token", Context.MODE_PRIVATE) }
    private val prefs by prefsLazy

    /**
     * The user id is read once and then kept, so keys built after a session change still use the
     * first id.
     */
    private val userIdLazy = lazy { ServiceLocator.service(ISession::class.java).userId }
    private val userId by userIdLazy

    fun checkToken(
            channel: SortOrderSpec,
            toToken: (state: Int) -> Unit,
            toInit: (expireMills: Long, token: String) -> Unit
    ) {
        val ts = prefs.getLong("expir_${channel.value}_${userId}", 0)
        val token = prefs.getString("token_${channel.value}_${userId}", "") ?: ""
        val now = System.currentTimeMillis()
        // State codes are 3 for no stored expiry, 1 for expired, 2 for less than 32400000 ms (9
        // hours) left, and 0 for valid; for example, ts = now + 8 h gives 2 and goes to toToken.
        val state = when {
            // 没有缓存的过期时间，需要强制刷新
            ts == 0L -> 3
            // 密钥已过期，强制刷新
            now > ts -> 1
            // 密钥快过期了（不足9小时）
            ts - now < 32400000L -> 2
            // 密钥还有效
            else -> 0
        }
        if (state == 1 || state == 2 || state == 3) {
            toToken(state)
        } else {
            toInit(ts, token)
        }
    }

    fun saveToken(tokenData: MiniGameToken, channel: SortOrderSpec) {
        val ed = prefs.edit()
        val now = System.currentTimeMillis()
        // expireMills is added to the current time, so the stored value is an absolute
        // epoch-millis deadline.
        ed.putLong("expir_${channel.value}_${userId}", now + tokenData.expireMills)
        ed.putString("token_${channel.value}_${userId}", tokenData.token)
        ed.apply()
    }

    fun clearExpiry(channel: SortOrderSpec) {
        // Writing 0 makes checkToken return state 3 and force a refresh, while the stored token
        // string is left in place.
        prefs.put("expir_${channel.value}_${userId}", 0L).commit()
    }
}
