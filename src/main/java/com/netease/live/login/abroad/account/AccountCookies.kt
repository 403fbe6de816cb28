/*
 * Maps an account's cookie list to and from its music_u string, encoding each cookie through
 * AccountSwitchManager and joining the results with a fixed separator.
 */
package com.netease.live.login.abroad.account

import com.netease.live.login.account.LocalAccount
import okhttp3.Cookie

// Cookies are stored in music_u, joined by "&&&&".
var LocalAccount.cookies: List<Cookie>
    get() = music_u.split("&&&&").map { AccountSwitchManager.decodeCookie(it) }
    set(value) {
        music_u =
            value.joinToString(separator = "&&&&") { AccountSwitchManager.encodeCookie(it) }
    }
