/*
 * Pairs a LogRecordBasic with a ParamsEncryptPair; both properties are required and non-null.
 */
package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamsEncryptPairRecord(
    val logBasic: LogRecordBasic,
    val pair: ParamsEncryptPair,
) : INoProguard
