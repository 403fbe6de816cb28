/*
 * Moshi model whose six constructor properties are non-null with no defaults, so each must appear
 * in the JSON.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GiftsInBind(
        val id: Long, //分类id
        val appProductType: Int, //分类类型
        val coverImgUrl: String, //封面
        val name: String, //名称
        val descStr: String, //描述
        val resource: List<GiftInBind>
)
