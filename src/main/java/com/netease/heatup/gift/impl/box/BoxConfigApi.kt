package com.netease.heatup.gift.impl.box

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.heatup.gift.impl.meta.BoxGiftConfig
import retrofit2.http.GET

/**
 * 描述：礼盒相关配置
 */
interface BoxConfigApi {

    // 礼盒、礼物配置
    @GET("/api/gmoyi/gift/resource/config")
    suspend fun boxConfig(): ApiResult<BoxGiftConfig?>
}
