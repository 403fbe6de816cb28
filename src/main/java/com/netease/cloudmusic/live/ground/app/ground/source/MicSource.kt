package com.netease.cloudmusic.live.ground.app.ground.source

import com.netease.cloudmusic.live.ground.app.role.IUser

/** The seats' users of the mic ground; [update] puts a changed user back so that its seat shows it. */
interface MicSource<U : IUser> {
    fun update(user: U)
}
