/*
 * Describes a turntable offer: whether one exists, the gift to send, its name, image and lottery
 * page, with the JSON key turntableId mapped onto the Packable id.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.cloudmusic.INoProguard
import com.netease.play.gift.meta.Packable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TurnTable(
    // 是否有扭蛋
    val needTurntable: Boolean,
    // 应送礼物
    val bestGiftName: String,
    // 扭蛋名称
    val turntableName: String,
    // 扭蛋图片
    val turntableUrl: String,
    // 扭蛋详情页地址
    val lotteryPageUrl: String,
    // 扭蛋ID
    @Json(name = "turntableId")
    override val id: Long,
) : Serializable, INoProguard, Packable
