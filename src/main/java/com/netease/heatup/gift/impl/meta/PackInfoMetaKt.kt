/*
 * Maps the parsed PackInfoMeta and PackGiftResult onto the play module's PackInfoJson and
 * GiftResult. Both take the count from canUseCount and the expiry from expiredTime, using 0 when
 * the prop is null.
 */
@file:JvmName("PackInfoMetaKt")

package com.netease.heatup.gift.impl.meta

import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.Property
import com.netease.play.gift.send.GiftResult

fun PackInfoMeta.toPackInfoJson(): PackInfoJson {
    // toInt() keeps only the low 32 bits of the Long count.
    val freeCount = (propInfo?.canUseCount ?: 0).toInt()
    return HeatupPackInfoJson(id, resourceType, freeCount, propInfo).also {
        it.packable = giftInfo
        it.property = Property(freeCount).also { property ->
            property.expiredTime = propInfo?.expiredTime ?: 0
        }
    }
}

fun PackGiftResult.toGiftResult(code: Int, message: String) =
    GiftResult().also {
        val count = (freeProp?.canUseCount ?: 0).toInt()
        it.balance = count
        it.code = code
        it.msg = message
        it.property = Property(count).also { property ->
            property.expiredTime = freeProp?.expiredTime ?: 0
        }
    }
