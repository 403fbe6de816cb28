/*
 * Best-match payload parsed with Moshi codegen; absent keys become null or the listed defaults,
 * such as age 18.
 */
package com.netease.bae.main.bestmatch

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BestMatchMeta(
    // 用户id
    val userId: String?,
    // 用户头像
    val avatarImgUrl: String?,
    // 匹配度
    var match: Int = 0,
    // 年龄
    var age: Int = 18,
    // 身高
    var height: Int = 0,
    // 工作
    val job: String?,
    var accId: String?
) : KAbsModel()
