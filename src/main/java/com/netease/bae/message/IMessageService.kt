package com.netease.bae.message

import com.netease.cloudmusic.INoProguard

interface IMessageService : INoProguard {
    /**
     * Whether the active screen is a message detail page in a mask match.
     */
    fun inMaskMatchPage(): Boolean
}
