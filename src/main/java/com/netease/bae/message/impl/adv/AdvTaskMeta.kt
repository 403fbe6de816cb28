/*
 * Moshi-generated payload for the task-detail response, excluded from ProGuard via INoProguard.
 */
package com.netease.bae.message.impl.adv

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to false, but an explicit JSON null leaves a flag null. showLibraPopup is
 * the only mutable, non-null field.
 */
@JsonClass(generateAdapter = true)
data class AdvTaskMeta(
    val allTaskDone: Boolean? = false,
    val exceptAd: Boolean? = false,
    val useNewPopup: Boolean? = false, // 是否使用新弹窗
    val halfPage: Boolean? = false,
    val rechargeNow: Boolean? = false,
    val vipGotCoin: Boolean? = false,
    val freeGotCoin: Boolean? = false,
    var showLibraPopup: Boolean = false
) : INoProguard
