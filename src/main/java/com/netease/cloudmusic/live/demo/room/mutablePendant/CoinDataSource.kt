/*
 * Loads coin pendant detail for a live room through BaseDataSource, keyed by room number, and
 * exposes the result as LiveData of Resource; the API is built on first load.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import unnamed.CoroutineContextHolder
import unnamed.Resource

class CoinDataSource(scope: CoroutineContextHolder) :
    BaseDataSource<String, Coin>(scope) {

    // Prefer the quick retrofit factory, fall back to the default retrofit if it fails
    private val api by lazy {
        // Fetched outside runCatching so the same instance serves as the quick factory's base and
        // as the fallback.
        val defaultRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(defaultRetrofit, CoinPendantApi::class.java)
        }.getOrElse {
            defaultRetrofit.create(CoinPendantApi::class.java)
        }
    }

    fun getCoinDetail(liveRoomNo: String): LiveData<Resource<String, Coin>> {


        // The room number is both the load key and the request field.
        return this.load(liveRoomNo){
            api.getCoinDetail(liveRoomNo)
        }
    }
}
