package com.netease.cloudmusic.network.token

/** The token settings of the network config; the app keeps the default. */
class TokenConfig {
    companion object {
        @JvmField
        val DEFAULT = TokenConfig()
    }
}
