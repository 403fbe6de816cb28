package com.netease.cloudmusic.core.isecurity

import com.netease.cloudmusic.INoProguard

/**
 * The anti-spam service: the token that web requests carry, when one is available.
 */
interface IAntiSpam : INoProguard {
    val token: String?
        get() = null
}
