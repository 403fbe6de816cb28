package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard

/**
 * The HTTP log record (type 4) that maps a header set's id to the headers, as JSON; request
 * records carry only the id.
 */
data class HeadersMappingRecord(
    val logBasic: LogRecordBasic,
    val headersId: Int,
    val headers: String,
) : INoProguard
