/*
 * Builds a UserBase from a MiddleUserInfo by passing its fields positionally, so their order must
 * match UserBase's constructor parameters.
 */
@file:JvmName("ContactInfoKt")

package com.netease.bae.user.i.meta

import com.netease.live.im.contact.MiddleUserInfo

fun MiddleUserInfo.toUserBase(): UserBase {
    return UserBase(
        userId,
        imAccId,
        nickName,
        avatarImgUrl,
        age,
        gender,
        birthday,
        registerTime,
        realMan,
        language,
        realPersonGender,
        signature,
        constellation
    )
}
