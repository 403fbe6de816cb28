/*
 * Queue item for one user's room entry; needShow is true when the vehicle image URL or the enter
 * banner is non-empty, with null counting as empty.
 */
package com.netease.cloudmusic.live.demo.enter.meta

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.im.queue.Priorable

class PriorEnter(
    val user: Profile,
    override val prior: Int,
    override val receiveTime: Long
) : Priorable {
    companion object {
        const val Prior_Level = 100
    }

    fun needShow(): Boolean {
        return !user.dressUpInfos?.vehicle?.imgUrl.isNullOrEmpty() || !user.enterRoomBanner.isNullOrEmpty()
    }
}
