/*
 * Moshi-serializable result holding one success flag, which defaults to false when absent.
 */
package com.netease.bae.user.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CaptchaResult(val success: Boolean = false): INoProguard, Serializable
