package com.netease.bae.user.i.dress

import com.netease.bae.user.dress.Dressup
import com.netease.cloudmusic.INoProguard

/**
 * The user's dress-ups (chat bubbles): fetched from the server and looked up by config id.
 */
interface IDressManager : INoProguard {

    /**
     * Fetches again unless the last fetch failed.
     */
    fun check()

    fun fetchAllBubble()

    fun getBubbleById(configId: Long): Dressup?
}
