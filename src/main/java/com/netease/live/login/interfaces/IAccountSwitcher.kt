/*
 * Declares the contract for switching between locally stored accounts. The current account and the
 * stored account list are exposed as LiveData for observers. A switch runs the caller's `remote`
 * request, which yields an `ApiResult<LocalAccount>`, and reports the outcome through the
 * `success`, `fail` and `launch` callbacks. Login, logout and `modify` change the stored list.
 */
package com.netease.live.login.interfaces

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.account.LocalAccount
import com.netease.live.login.meta.SwitchConfig

interface IAccountSwitcher : INoProguard {

    val currentAccount: LiveData<LocalAccount?>

    val accountSnapshot: LiveData<List<LocalAccount>>

    /**
     * 初始化 SDK，获取当前用户。
     * @property callback: 当前用户的获取结果回调。
     */
    fun init(config: SwitchConfig, callback: (user: LocalAccount) -> Unit)

    /**
     * 执行用户切换。
     * @param remote: 切换用户的回调，处理用户网络请求。
     * @param success: 切换用户成功时回调，具体执行在 [launch] lambda 里。
     * @param fail: 切换用户失败时回调，返回 errorCode。
     * @param launch: 切换用户回调，处理需要在用户信息更改之后才执行的逻辑。
     */
    suspend fun switchToTargetAccount(
            remote: suspend () -> ApiResult<LocalAccount>,
            success: suspend () -> Unit,
            fail: (code : Int, ex: Throwable?) -> Unit,
            launch: suspend (user: LocalAccount) -> Unit
    )

    /**
     * Same as the four-callback overload, but without a `launch` step for work that must run after
     * the account data changes.
     */
    suspend fun switchToTargetAccount(
            remote: suspend () -> ApiResult<LocalAccount>,
            success: suspend () -> Unit,
            fail: (code : Int, ex: Throwable?) -> Unit
    )

    fun setCallback(callback: (user: LocalAccount) -> Unit)

    suspend fun login(
            uid: String,
            nickname: String,
            avatarUrl: String,
            ext: Map<String, Any>
    )

    suspend fun logout(uid: String)

    /**
     * `block` gets the mutable account list to edit in place.
     */
    suspend fun modify(block: (users: MutableList<LocalAccount>) -> Unit)
}
