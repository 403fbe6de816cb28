/*
 * Registers with RtcEngineFactory, under VoiceProvider.ALI, a provider whose get returns a new
 * AliMicConnectFactory on every call; the mapping exists only once register has run.
 */
package com.netease.cloudmusic.micconnect.ali

import javax.inject.Provider
import unnamed.AliMicConnectFactory
import unnamed.PlayerFactory
import unnamed.RtcEngineFactory
import unnamed.VoiceProvider

class AliModule {
    companion object {
        fun register() {
            RtcEngineFactory.register(VoiceProvider.ALI, AliEngineFactory())  // 注册 Ali
        }

        private class AliEngineFactory : Provider<PlayerFactory> {
            override fun get(): PlayerFactory {
                return AliMicConnectFactory()  // Ali 版本
            }
        }
    }
}
