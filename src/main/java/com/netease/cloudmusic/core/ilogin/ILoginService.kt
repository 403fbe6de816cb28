/*
 * Login contract: start or end a session, check login state, read base user info, and install the
 * logout handler and the IUserInfo source.
 */
package com.netease.cloudmusic.core.ilogin

import android.content.Context
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.module.jsbridge.meta.BaseUserInfo

interface ILoginService : INoProguard {

    fun login()

    fun logout(context: Context)

    fun isLogin(): Boolean

    fun getBaseUserInfo(): BaseUserInfo

    fun setLogout(handler: (Context) -> Unit)

    fun setIUserInfo(info: IUserInfo)
}
