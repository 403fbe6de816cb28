/*
 * Holds an optional list of login methods plus a config id, and both fall back to defaults when
 * missing.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoginMethodInfo(
    val loginTypeConfigList: List<LoginMethod>? = null,
    val configId: Long = 0
) : INoProguard, Serializable
