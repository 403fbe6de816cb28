/*
 * Contract for registering and logging in within a caller-supplied coroutine context holder; login
 * hands its outcome to a callback as a Resource of MiddleLoginUser.
 */
package com.netease.bae.user.i.credential

import com.netease.cloudmusic.INoProguard
import com.netease.live.login.meta.MiddleLoginUser
import unnamed.CoroutineContextHolder
import unnamed.Resource

interface ICredentialManager : INoProguard {

    fun register(
        contextHolder: CoroutineContextHolder
    )

    fun login(
        contextHolder: CoroutineContextHolder,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    )

}
