package com.netease.appservice.network.antispam

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.mobsec.xs.NTESCSDevice
import okhttp3.Interceptor

/**
 * Holds the anti-cheat token of this device, which requests of login, chat and families carry.
 * The token comes from the device fingerprint SDK; until it arrives it is empty.
 */
class AntiSpamManager private constructor() {

    private val interceptors = mutableListOf<Interceptor>()

    /** Interceptors that the anti-cheat module adds to the app's HTTP client. */
    fun getInterceptors(): List<Interceptor> = interceptors

    companion object {
        val instance: AntiSpamManager by lazy { AntiSpamManager() }

        @Volatile
        private var token = ""

        /** Starts the SDK and asks it for a token. */
        fun initialize() {
            NTESCSDevice.get().initV2(ApplicationWrapper.getInstance(), "YOUR_YIDUN_PRODUCT_ID")
            refreshToken()
        }

        /** Asks the SDK for a new token; a failed answer keeps the old one. */
        fun refreshToken() {
            NTESCSDevice.get().getToken { result ->
                if (result.code == 200 || result.code == 201) {
                    token = result.token ?: ""
                }
            }
        }

        fun getToken(): String = token
    }
}

fun getToken(): String = AntiSpamManager.getToken()
