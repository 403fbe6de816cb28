package com.netease.cloudmusic.inim

import com.netease.cloudmusic.INoProguard

/**
 * Hands out the NIM service handle for a message type.
 */
interface INimFactory : INoProguard {

    fun get(type: Int): INimService
}
