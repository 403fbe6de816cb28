package com.netease.cloudmusic.live.demo.deeplink.game

import com.netease.appservice.network.retrofit.RetrofitFactory

// 优先使用 quickRetrofit 创建 api，失败时回退到默认 retrofit
internal val DeeplinkApiProvider: () -> DeeplinkQueryApi = {
    val retrofit = RetrofitFactory.getAppRetrofit()
    val quickApi = runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit,DeeplinkQueryApi::class.java) }
    if (quickApi.isSuccess) quickApi.getOrThrow() else retrofit.create(DeeplinkQueryApi::class.java)
}
