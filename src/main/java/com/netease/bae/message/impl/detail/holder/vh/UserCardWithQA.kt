package com.netease.bae.message.impl.detail.holder.vh

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * 名片和问答
 * @property info UserIMCardInfo? 名片信息
 * @property qa UserMaskQA? 问答信息
 */
@JsonClass(generateAdapter = true)
data class UserCardWithQA(
    var info: UserIMCardInfo?,
    var qa: UserMaskQA?
) : INoProguard
