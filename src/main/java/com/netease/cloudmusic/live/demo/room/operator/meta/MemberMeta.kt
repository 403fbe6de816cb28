/*
 * Pairs a familyId with a userId, both immutable strings.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard

data class MemberMeta(
    val familyId: String,
    val userId: String
) : INoProguard
