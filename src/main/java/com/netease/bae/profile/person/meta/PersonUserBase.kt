/*
 * Base-profile list item bundling optional user base data, info, location, login status, level,
 * family, living and noble details; init keys it as BaseProfile.
 */
package com.netease.bae.profile.person.meta

import com.netease.bae.profile.person.vm.UserInLivingInfo
import com.netease.bae.user.i.meta.Family
import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.LoginStatus
import com.netease.bae.user.i.meta.Noble
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import com.netease.bae.user.i.meta.UserLevel

class PersonUserBase(
    val userBase: UserBase? = null,
    val userInfo: UserInfo? = null,
    val location: Location? = null,
    val loginStatus: LoginStatus? = null,
    val level: UserLevel? = null,
    val family: Family? = null,
    var livingInfo: UserInLivingInfo? = null,
    var medalImageUrl: String? = null,
    var showRealMan: Boolean = false,
    var maskUncovered: Boolean = false,
    var nobel: Noble? = null
) : IPersonItem() {

    /**
     * Every instance shares this key, so areItemsTheSame treats any two base-profile items as the
     * same item even when their var fields change.
     */
    init {
        viewType = PageKey.BaseProfile
    }
}
