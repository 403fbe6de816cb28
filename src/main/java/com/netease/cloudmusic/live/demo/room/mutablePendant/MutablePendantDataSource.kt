/*
 * Builds the pendant state for one live room by starting the coin, rocket and wheel requests
 * concurrently, then merging their results into one MutablePendant that is reported as a success.
 * The remaining-task request is added only when fetchTask is true. Callers observe the outcome as
 * LiveData of Resource keyed by Param.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.ParamDataSource
import com.netease.cloudmusic.datasource.loadAsync
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGame
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class MutablePendantDataSource constructor(scope: CoroutineScope) :
    ParamDataSource<Param, MutablePendant>(scope) {
    /**
     * Created on first use, so the Retrofit lookup happens only when a fetch actually runs.
     */
    private val api: CoinPendantApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // 创建失败时退回 Retrofit 直接创建
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, CoinPendantApi::class.java)
        }.getOrElse {
            retrofit.create(CoinPendantApi::class.java)
        }
    }

    fun fetchMutablePendant(
        liveRoomNo: String,
        fetchTask: Boolean
    ): LiveData<Resource<Param, MutablePendant>> {
        val param = Param(liveRoomNo, fetchTask)
        // The block's return value becomes the Resource that the LiveData emits for this param.
        return load(param) {
                    val coin = loadAsync {
                        api.getCoinDetail(liveRoomNo)
                    }
                    val rocketRst = loadAsync {
                        api.rocket(
                            mapOf("liveRoomNo" to liveRoomNo, "showRocketBonus" to false)
                        )
                    }

                    val turnGameResult = loadAsync {
                        api.wheelPendant(liveRoomNo)
                    }

                    // Fields start null; an exception at any await leaves that field and every
                    // later one null.
                    var coinData: Coin? = null
                    var rocketData: Rocket? = null
                    var remainTask: RemainTask? = null
                    var turnGame: TurnGame? = null
                    // 任一请求失败即停止后续获取，已取到的数据仍然返回
                    try {
                        coinData = coin.await()?.data
                        rocketData = rocketRst.await()?.data
                        // The remain request starts only after coin and rocket have been awaited,
                        // so it runs one after the other rather than alongside them.
                        remainTask = if (fetchTask) {
                            loadAsync {
                                api.remain(liveRoomNo)
                            }.await()?.data
                        } else {
                            null
                        }
                        // Awaited last, so a failure in coin, rocket or remain discards the wheel
                        // result even though its request was sent.
                        turnGame = turnGameResult.await()?.data
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    val result = MutablePendant(
                        coinData,
                        remainTask,
                        rocketData,
                        turnGame
                    )
                    // Reported as success even when requests failed and some or all fields are
                    // null.
                    ApiResult.success(result)
        }
    }
}
