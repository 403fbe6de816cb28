package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard

/**
 * What every HTTP log record starts with: the kind of record (0 request, 1 response, 2
 * encrypted params, 3 error, 4 header mapping), the request id and the URL.
 */
data class LogRecordBasic(
    val type: Int,
    val requestId: String,
    val url: String,
) : INoProguard
