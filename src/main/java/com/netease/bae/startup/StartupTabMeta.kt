package com.netease.bae.startup

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

//启动tab
@JsonClass(generateAdapter = true)
data class StartupTabMeta(
    val tabName: String,
) : KAbsModel()
