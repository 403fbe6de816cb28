/*
 * Exposes the current user's id and initial region from Session. The region is empty when the
 * profile or its fields are null.
 */
package com.netease.bae.user

import com.netease.appservice.user.IProfile
import com.netease.bae.user.i.Session

class ProfileImpl : IProfile {
    override fun mineUserId(): String {
        return Session.instance.getUserId()
    }

    override fun mineRegion(): String {
        return Session.instance.getProfile()?.userInfo?.initRegion?:""
    }
}
