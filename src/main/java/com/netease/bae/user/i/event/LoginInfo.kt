/*
 * Serializable value carrying a user id, whether the event was a registration, and an optional
 * profile, plus type constants.
 */
package com.netease.bae.user.i.event

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * profile is null unless supplied.
 */
data class LoginInfo(val userId: String, val isRegister: Boolean, val profile: Profile? = null): Serializable, INoProguard {

    companion object {
        const val TYPE_LOGIN = "com/netease/cloudmusic/live/login"
        const val TYPE_REGISTER = "register"
    }

}
