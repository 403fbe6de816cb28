package com.netease.cloudmusic.micconnect.yunxin

import javax.inject.Provider
import unnamed.PlayerFactory
import unnamed.RtcEngineFactory
import unnamed.VoiceProvider
import unnamed.YunxinPlayerFactory

class YunxinModule {
    companion object {
        /**
         * Maps YUNXIN to a provider whose get() returns a new YunxinPlayerFactory each time.
         */
        fun register() {
            RtcEngineFactory.register(VoiceProvider.YUNXIN, YunxinEngineFactory())
        }

        private class YunxinEngineFactory : Provider<PlayerFactory> {
            override fun get(): PlayerFactory {
                return YunxinPlayerFactory()
            }
        }
    }
}
