/*
 * Carries two nullable strings, read and written by a Moshi-generated JSON adapter.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuickLoginUrsToken(val ursToken: String?, val ssn: String?)
