/*
 * Holds the seven required fields of one log event's body, marked so Moshi generates its JSON
 * adapter.
 */
package com.netease.appcommon.log

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogContent(
    val pointActionCode: String,
    val pointEventType: String,
    val source: String,
    val bizNo: String,
    val bizChannel: String,
    val duration: Long,
    val responseInfo: String
) : INoProguard
