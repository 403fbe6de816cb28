/*
 * Lazily wires up an IAccountSwitcher: the first use of any member registers AccountSwitchManager
 * as the IAccountSwitcher service and makes it the delegate, and every member then forwards to
 * inner. The init flag stops repeat registration for each wrapper instance. When inner is null,
 * the LiveData getters return a new empty MutableLiveData and the other calls do nothing.
 */
package com.netease.live.login.abroad.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.account.LocalAccount
import com.netease.live.login.interfaces.IAccountSwitcher
import com.netease.live.login.meta.SwitchConfig
import unnamed.ServiceFacade

class AccountSwitcherWrapper : IAccountSwitcher {

    /**
     * Set only after registration and assignment, so each wrapper registers once.
     */
    private var init = false

    /**
     * Public and writable; a value set before first use is replaced by lazyInit, while one set
     * later stays the delegate.
     */
    var inner: IAccountSwitcher? = null

    // Registers the manager as the service on first use and delegates to it.
    private fun lazyInit() {
        if (init) return
        ServiceFacade.registerService(
            IAccountSwitcher::class.java,
            AccountSwitchManager
        )
        inner = AccountSwitchManager
        init = true
    }

    override val accountSnapshot: LiveData<List<LocalAccount>>
        get() {
            lazyInit()
            // After lazyInit, inner is null only if it was cleared from outside; each such read
            // then returns a separate LiveData.
            return inner?.accountSnapshot ?: MutableLiveData()
        }
    override val currentAccount: LiveData<LocalAccount?>
        get() {
            lazyInit()
            return inner?.currentAccount ?: MutableLiveData()
        }

    override fun init(
        config: SwitchConfig,
        callback: (LocalAccount) -> Unit
    ) {
        lazyInit()
        inner?.init(config, callback)
    }

    override suspend fun login(
        uid: String,
        nickname: String,
        avatarUrl: String,
        ext: Map<String, Any>
    ) {
        lazyInit()
        inner?.login(uid, nickname, avatarUrl, ext)
    }

    override suspend fun logout(uid: String) {
        lazyInit()
        inner?.logout(uid)
    }

    override suspend fun modify(block: (MutableList<LocalAccount>) -> Unit) {
        lazyInit()
        inner?.modify(block)
    }

    override fun setCallback(callback: (LocalAccount) -> Unit) {
        lazyInit()
        inner?.setCallback(callback)
    }

    override suspend fun switchToTargetAccount(
        remote: suspend () -> ApiResult<LocalAccount>,
        success: suspend () -> Unit,
        fail: (Int, Throwable?) -> Unit,
        launch: suspend (LocalAccount) -> Unit
    ) {
        lazyInit()
        inner?.switchToTargetAccount(remote, success, fail, launch)
    }

    override suspend fun switchToTargetAccount(
        remote: suspend () -> ApiResult<LocalAccount>,
        success: suspend () -> Unit,
        fail: (Int, Throwable?) -> Unit
    ) {
        lazyInit()
        // This overload passes no launch step to the delegate.
        inner?.switchToTargetAccount(remote, success, fail)
    }
}
