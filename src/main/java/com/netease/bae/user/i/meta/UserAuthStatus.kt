/*
 * Immutable record of a user's auth flags, gender code, realManType and realManStatus, with named
 * int and string constants grouped in the companion.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAuthStatus(
    val income: Boolean,
    val realMan: Boolean,
    val realAvatar: Boolean,
    val gender: Int,
    val realManType: String,
    val realManStatus: Int
) : KAbsModel() {

    /**
     * Only gender code 2 counts as female.
     */
    val isFemale: Boolean
        get() = gender == 2

    companion object {
        const val NOT_CHECK = 0
        const val SUCCESS = 1
        const val FAIL = 2
        const val AUDITING = 3
        const val LIVING_BODY = "living_body"
        const val FACE_CHECK = "face_check"
    }
}
