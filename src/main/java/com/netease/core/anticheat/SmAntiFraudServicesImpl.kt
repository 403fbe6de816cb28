/*
 * Adapts FraudShieldAntiCheat to InterceptorProvider as supplier 1. Every member first checks
 * isServiceSupported: when it is false, init and updateConfig return early, the token is empty,
 * and createInterceptor returns PassThroughInterceptor.
 */
package com.netease.core.anticheat

import android.content.Context
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import okhttp3.Interceptor
import unnamed.InterceptorProvider
import unnamed.NameProvider
import unnamed.PassThroughInterceptor

class SmAntiFraudServicesImpl : InterceptorProvider, INoProguard {

    override val availableToken: String
        get() {
            var supportService = ApplicationWrapper.getInstance().isServiceSupported()
            if (supportService) {
                return FraudShieldAntiCheat.getToken()
            }
            return ""
        }

    override fun init(context: Context, config: Map<String, Any>, antiCheatCallback: NameProvider) {
        var supportService = ApplicationWrapper.getInstance().isServiceSupported()
        if (!supportService) {
            return
        }
        FraudShieldAntiCheat.init(context, config, antiCheatCallback)
    }

    override fun updateConfig() {
        var supportService = ApplicationWrapper.getInstance().isServiceSupported()
        if (!supportService) {
            return
        }
        FraudShieldAntiCheat.refreshStatus()
    }


    /**
     * The type argument is ignored and 0 is passed, the only type the factory accepts for supplier
     * 1, so any type works here.
     */
    override fun createInterceptor(type: Int, matchMode: Int): Interceptor {
        var supportService = ApplicationWrapper.getInstance().isServiceSupported()
        if (supportService) {
            return com.netease.core.anticheat.createInterceptor(1, 0, matchMode, FraudShieldAntiCheat)
        }
        return PassThroughInterceptor
    }
}
