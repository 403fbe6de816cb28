/*
 * Adapts the WatchmanAntiCheat object to InterceptorProvider as supplier 0, passing each call
 * straight through.
 */
package com.netease.core.anticheat

import android.content.Context
import com.netease.cloudmusic.INoProguard
import okhttp3.Interceptor
import unnamed.InterceptorProvider
import unnamed.NameProvider

class AntiCheatServiceImpl : InterceptorProvider, INoProguard {

    override fun createInterceptor(type: Int, matchMode: Int): Interceptor {
        return com.netease.core.anticheat.createInterceptor(0, type, matchMode, WatchmanAntiCheat)
    }

    /**
     * Requested afresh on every read rather than cached.
     */
    override val availableToken: String
        get() = WatchmanAntiCheat.requestToken()

    override fun init(context: Context, config: Map<String, Any>, antiCheatCallback: NameProvider) {
        WatchmanAntiCheat.init(context, config, antiCheatCallback)
    }

    override fun updateConfig() {
        WatchmanAntiCheat.refreshStatus()
    }
}
