/*
 * Holds the box and gift config in memory. boxConfig() starts a background request, and its result
 * replaces the cached value. The getters, including the provider override, return whatever is
 * cached. That value stays null until a request finishes or setBoxGiftConfig is called.
 */
package com.netease.heatup.gift.impl.box

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.INoProguard
import com.netease.heatup.gift.impl.meta.BoxGiftConfig
import kotlinx.coroutines.launch
import unnamed.GiftConfigProvider
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

/**
 * 描述：管理礼盒、礼物配置
 */

object BoxConfigManager : GiftConfigProvider, INoProguard {

    private val api: BoxConfigApi by lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, BoxConfigApi::class.java)
            }.getOrElse { retrofit.create(BoxConfigApi::class.java) }
        }
    }

    private var boxGiftConfig: BoxGiftConfig? = null

    fun boxConfig() {
        GlobalCoroutineScope.launch(IoDispatcher.get()) {
            // A failed request or a response without data stores null, which clears any earlier
            // config.
            boxGiftConfig = kotlin.runCatching { api.boxConfig() }.getOrNull()?.data
        }
    }

    fun getBoxGiftConfig(): BoxGiftConfig? = boxGiftConfig

    override fun getConfig(): BoxGiftConfig? = boxGiftConfig

    fun setBoxGiftConfig(boxGiftConfig: BoxGiftConfig?) {
        this.boxGiftConfig = boxGiftConfig
    }

}
