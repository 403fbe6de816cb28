package com.netease.bae.message.impl.external

import com.netease.cloudmusic.INoProguard

/**
 * What an external (client-made) session entry stands on: the IM account it belongs to, the text
 * it shows and when it was last saved, which orders it among the sessions.
 */
interface ExternalMeta : INoProguard {
    val accId: String
    val content: String
    val lastSaveTime: Long
}
