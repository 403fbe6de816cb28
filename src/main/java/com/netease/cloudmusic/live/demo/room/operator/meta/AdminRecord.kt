package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard

/**
 * @param familyId 该管理员所属公会的id
 * @param identity 为1时是管理员，为0则是普通用户
 * @param userId 管理员的userId
 * @param joinTime 用户成为管理员时间戳
 */

data class AdminRecord(
    val familyId: Long,
    val identity: Int,
    val userId: String,
    val joinTime: Long
) : INoProguard
