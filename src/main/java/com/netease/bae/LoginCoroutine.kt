/*
 * Logs the given profile in through IAccountSwitcher with its id, nickname, avatar URL and launch
 * extras.
 */
package com.netease.bae

import com.netease.bae.user.i.meta.Profile
import com.netease.live.login.interfaces.IAccountSwitcher
import unnamed.ServiceLocator

suspend fun MainActivity.loginCoroutine(it: Profile) {
    // A missing intent or extra becomes an empty string, so both map keys are always present.
    val phone = intent?.getStringExtra("phone") ?: ""
    val countryCode = intent?.getStringExtra("countryCode") ?: ""
    ServiceLocator.instance.getService(IAccountSwitcher::class.java)
        .login(
            it.userId,
            it.nickName,
            it.avatarImgUrl,
            mapOf("phone" to phone, "countryCode" to countryCode)
        )
}
