/*
 * Supplies profile data to the web bridge from the current session. profile copies selected fields
 * of Session.instance.profile into a new ProfileInfo, and it returns null when no profile is
 * loaded.
 */
package com.netease.bae.user.i

import com.netease.appcommon.webview.handler.jsbridge.IProfileService
import unnamed.ProfileJsbHandler

class ProfileServiceImpl : IProfileService {

    override fun profile(): ProfileJsbHandler.ProfileInfo? {
        return Session.instance.profile?.let { p ->
            ProfileJsbHandler.ProfileInfo().apply {
                this.uid = p.userId
                this.nickName = p.userBase?.nickname
                this.avatar = p.avatarImgUrl
                // Uses 1 when either userBase or its gender is null.
                this.gender = p.userBase?.gender ?: 1
                this.userRcmdType = p.userRcmdType
                this.initRegion = p.userInfo?.initRegion
            }
        }
    }

    override fun isMiddleEast() = Session.instance.profile?.userInfo?.middleEastCountry ?: false

}
