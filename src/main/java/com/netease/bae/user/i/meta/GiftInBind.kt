/*
 * Gift record; id, worthUnit and imgUrl are required, and resValue and desc default to empty
 * strings.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class GiftInBind(
    val id: Long,
    val name: String?,
    val worthUnit: Int,
    val imgUrl: String,
    val resValue: String = "",
    var desc: String = ""
) : Serializable
