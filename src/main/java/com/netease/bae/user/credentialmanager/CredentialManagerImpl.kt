/*
 * Supplies the `ICredentialManager` implementation, holding a URS init config that is built lazily
 * from `UserModule`.
 */
package com.netease.bae.user.credentialmanager

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.bae.user.UserModule
import com.netease.bae.user.i.credential.ICredentialManager
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.Resource

@StabilityInferred(parameters = 0)
class CredentialManagerImpl : ICredentialManager {

    /**
     * The config is created on first read, so `getUrsInitConfig` is not called when the instance
     * is constructed.
     */
    private val ursConfig by lazy {
        UrsInitConfig(UserModule.getUrsInitConfig())
    }

    override fun login(
        scope: CoroutineContextHolder,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {

    }

    override fun register(
        scope: CoroutineContextHolder
    ) {

    }
}
