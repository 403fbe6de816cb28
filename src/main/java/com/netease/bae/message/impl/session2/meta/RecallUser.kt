/*
 * Models a user read from JSON by Moshi's generated adapter; online, intimacy and language default
 * when absent, and the other five fields are required.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecallUser(
    val userId: String,
    val online: Boolean = false,
    val nickname: String,
    val avatarImgUrl: String,
    val gender: Int,
    val imAccId: String,
    val intimacy: Long = 0,
    val language: String = ""
) : KAbsModel()
