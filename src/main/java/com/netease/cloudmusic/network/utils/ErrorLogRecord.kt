package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard

/**
 * The HTTP log record of a request that failed (record type 3): what the failure said.
 */
data class ErrorLogRecord(
    val logBasic: LogRecordBasic,
    val error: String,
) : INoProguard
