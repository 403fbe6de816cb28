/*
 * Holds the accounts list that its adapter reads from a single accounts key.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SimpleLoginBindInfoResponse(val accounts: List<SimpleLoginBindInfo>)
