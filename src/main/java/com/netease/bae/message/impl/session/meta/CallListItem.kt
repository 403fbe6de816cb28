/*
 * Holds one call-list entry: user info, user base, login status, call details and a user type,
 * with a Moshi adapter generated from the annotation.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.bae.message.impl.quickreply.online.OnlineMeta
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallListItem(val userInfo: UserInfo?, val userBase: UserBase?, val loginStatus: OnlineMeta?, val chatInfo: Calling?, var userType:Int = 0) : KAbsModel(){

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; the JSON adapter assigns it
     * after construction.
     */
    var hasInvite:Boolean = false

}
