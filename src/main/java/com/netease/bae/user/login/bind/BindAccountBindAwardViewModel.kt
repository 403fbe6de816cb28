/*
 * Fetches the reward gifts for an account bind and keeps them in GiftListState. loadGifts only
 * sends a FetchGiftsEvent. handleEvent then starts the data source load and passes its result to
 * onGiftsLoaded, which copies the gift list into state on success.
 */
package com.netease.bae.user.login.bind

import androidx.lifecycle.viewModelScope
import com.netease.appcommon.arch.BaseViewModel
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.meta.GiftsInBind
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.GiftListState
import unnamed.GiftsEvent
import unnamed.Resource
import unnamed.StatefulEffect

/**
 * 绑定账号奖励视图模型，管理绑定账号奖励相关数据获取。
 */
class BindAccountBindAwardViewModel: BaseViewModel<GiftListState, GiftsEvent, StatefulEffect>() {

    /**
     * The AccountApi is resolved again on every load, with the same quick-then-plain Retrofit
     * fallback, because nothing caches it outside this lambda.
     */
    private val bindGiftDetailSource by DataSourceFactory.lazySource<String, GiftsInBind>(viewModelScope) { giftsId ->
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        val bindApi = runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, AccountApi::class.java)
        }.getOrElse {
            appRetrofit.create(AccountApi::class.java)
        }
        bindApi.rewardbox(giftsId)
    }


    fun loadGifts(giftsId: String) {
        sendEvent(GiftsEvent.FetchGiftsEvent(giftsId))
    }

    /**
     * 处理绑定账号奖励事件并拉取礼包信息。
     */
    override fun handleEvent(event: GiftsEvent) {
        when (event) {
            is GiftsEvent.FetchGiftsEvent -> {
                bindGiftDetailSource.load(event.id).observeForeverOnce {
                    onGiftsLoaded(it)
                }
            }
        }
    }

    private fun onGiftsLoaded(result: Resource<String, GiftsInBind>) {
        // Any result that is not a success leaves the previous gifts untouched. A success whose
        // data or resource is null replaces the list with an empty one.
        if (result.isSuccess) {
            setState { state ->
                state.copy(
                    gifts = result.data?.resource ?: emptyList()
                )
            }
        }
    }

    /**
     * 创建默认绑定账号奖励状态。
     */
    override fun initialState(): GiftListState {
        return GiftListState(
            gifts = emptyList()
        )
    }

}
