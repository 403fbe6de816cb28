package com.netease.bae.message.impl.input

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * des: 聊天消息记录日期
 */
@JsonClass(generateAdapter = true)
data class RecordDay(
    val start: Long,//开始
    val end: Long,//结束
    var showed: Boolean//是否展示过
) : INoProguard
