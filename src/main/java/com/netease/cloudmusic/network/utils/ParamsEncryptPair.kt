package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * The parameters of a request before and after encryption. Moshi finds
 * ParamsEncryptPairJsonAdapter by this class's name.
 */
@JsonClass(generateAdapter = true)
data class ParamsEncryptPair(
    val originalParams: String,
    val encrypt: String,
) : INoProguard
