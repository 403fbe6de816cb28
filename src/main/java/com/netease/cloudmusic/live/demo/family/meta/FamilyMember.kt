package com.netease.cloudmusic.live.demo.family.meta

import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserLevel
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * 家族成员
 */
@JsonClass(generateAdapter = true)
data class FamilyMember(
    val userId: Long = 0,
    val userBase: UserBase? = null,
    val userLevel: UserLevel? = null,
    val identity: Int = 0,
    val joinTime: Long = 0,
    val activeTime: Long = 0,
    val dayActiveTime: Long = 0,
    val contribution: Long = 0,
    val dayContribution: Long = 0,
    val online: Boolean = false,
    val hasFollowed: Boolean = false,
    val newIntimacy: Int = 0,
    @Transient var familyId: Long = 0
) : INoProguard, Serializable
