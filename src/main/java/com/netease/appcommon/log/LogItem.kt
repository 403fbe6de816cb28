/*
 * Describes one full log record: point code, timestamp, environment and app fields, user id, and
 * the nested LogContent body, all required by Moshi's generated adapter.
 */
package com.netease.appcommon.log

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogItem(
    val pointCode: String,
    val pointTime: Long,
    val os: String,
    val pointOsType: String,
    val countryCode: String,
    val lang: String,
    val appSource: String,
    val appChannel: String,
    val version: String,
    val userId: String,
    val gmiddlePointInfoDTO: LogContent
) : INoProguard
