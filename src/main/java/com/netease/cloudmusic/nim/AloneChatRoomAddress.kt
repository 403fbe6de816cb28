/*
 * Moshi-parsed record of chat room addresses plus a code, error text, account, user id and token;
 * absent fields take the defaults shown.
 */
package com.netease.cloudmusic.nim

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AloneChatRoomAddress(
    val addr: List<String>,
    val yunxinCode: Int = 200,
    val yunxinErrorDesc: String = "",
    val accId: String? = "",
    val uid: Long = 0L,
    val token: String? = ""
) : INoProguard
