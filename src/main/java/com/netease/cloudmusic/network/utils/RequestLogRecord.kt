/*
 * Combines LogRecordBasic and RequestBasic with requestHeadsKey as an Int and the request body as
 * a string.
 */
package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestLogRecord(
    val logBasic: LogRecordBasic,
    val requestBasic: RequestBasic,
    val requestHeadsKey: Int,
    val requestBody: String,
) : INoProguard
