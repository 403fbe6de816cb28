/*
 * Holds a user's profile fields, each defaulted so Moshi's generated adapter can build an instance
 * from partial JSON; language takes the current locale's country when the instance is made.
 */
package com.netease.live.im.contact

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class MiddleUserInfo(
    var userId: String = "",
    var imAccId: String = "",
    var nickName: String = "",
    var avatarImgUrl: String = "",
    var avatarImgNosKey: String? = "",
    var age: Int = 0,
    var gender: Int = 0,
    var birthday: Long = 0L,
    var registerTime: Long = 0L,
    var realMan: Int = 0,
    var language: String = Locale.getDefault().country,
    var realPersonGender: Int = 0,
    var signature: String? = "",
    var constellation: String? = ""
) : INoProguard {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var properties: String = ""
}
