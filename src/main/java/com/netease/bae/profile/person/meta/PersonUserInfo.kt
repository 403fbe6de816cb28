/*
 * Personal-info list item wrapping an optional UserInfo, keyed as Persional.
 */
package com.netease.bae.profile.person.meta

import com.netease.bae.user.i.meta.UserInfo

class PersonUserInfo(
    val user: UserInfo? = null
) : IPersonItem() {

    init {
        viewType = PageKey.Persional
    }
}
