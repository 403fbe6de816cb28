/*
 * Three nullable user strings, converted to and from JSON by a Moshi-generated adapter.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleBindRepeatUser(val userId: String?, val nickname: String?, val avatarImgUrl: String?)
