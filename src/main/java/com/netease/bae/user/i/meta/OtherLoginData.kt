/*
 * Holds accounts, avatar URLs and a number, each nullable but defaulting to empty lists or zero.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherLoginData(

    val accounts: List<LoginMethod>? = emptyList(),

    val avatarUrls: List<String>? = emptyList(),

    val number: Long? = 0,

    ) : KAbsModel()
