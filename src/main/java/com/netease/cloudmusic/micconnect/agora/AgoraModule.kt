/*
 * Makes the Agora backend selectable by registering, under VoiceProvider.AGORA, a provider whose
 * get returns a new AgoraMicConnectFactory on every call.
 */
package com.netease.cloudmusic.micconnect.agora

import javax.inject.Provider
import unnamed.AgoraMicConnectFactory
import unnamed.PlayerFactory
import unnamed.RtcEngineFactory
import unnamed.VoiceProvider

class AgoraModule {
    companion object {  // 注册 Agora 厂商
        fun register() {
            RtcEngineFactory.register(VoiceProvider.AGORA, AgoraEngineFactory())  // 映射 AGORA → AgoraEngineFactory
        }

        private class AgoraEngineFactory : Provider<PlayerFactory> {  // 创建 Agora 实例
            override fun get(): PlayerFactory {
                return AgoraMicConnectFactory()  // Agora 版本
            }
        }
    }
}
