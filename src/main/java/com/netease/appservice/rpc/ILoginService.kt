package com.netease.appservice.rpc

import android.content.Context
import com.netease.cloudmusic.INoProguard

/**
 * Opens the login page and ends the login-SDK session.
 */
interface ILoginService : INoProguard {
    /**
     * Called when the server ends the session; [isSingleLogin] tells the page to explain that
     * the account logged in elsewhere.
     */
    fun openLoginPassive(context: Context, isSingleLogin: Boolean)

    /** Called when the user logs out. */
    fun openLoginProactive(context: Context)

    fun coreLogout()
}
