/*
 * Connects a mini game's payment checks to the app's auto-exchange backend. checkGameAvailable
 * asks the server whether auto exchange is on and stores the position it returns. loadGame then
 * requests an exchange with that position. On success it shows a toast and broadcasts a
 * pay-success intent whose JSON params carry the coin amount. On any failure it calls
 * notifyGameEvent, which opens the recharge H5 page over the current activity, so
 * checkGameAvailable should run before loadGame.
 */
package com.netease.bae.minigame

import android.content.Intent
import android.net.Uri
import com.netease.appcommon.webview.H5Config
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.PartyActivityWrapper
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.R
import org.json.JSONObject
import unnamed.ActivityProvider
import unnamed.HeatUpVariant
import unnamed.MiniGameBridge
import unnamed.ServiceLocator

class MiniGameRecharger : MiniGameBridge {

    // Falls back to the plain Retrofit instance when the quick factory fails
    private val api: GameRechargeApi by lazy {
        // Built on first use; getAppRetrofit is called outside runCatching, so only the quick
        // factory's create step falls back.
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, GameRechargeApi::class.java)
        }.getOrElse {
            retrofit.create(GameRechargeApi::class.java)
        }
    }
    /**
     * Starts at 2 and is overwritten only after a successful checkGameAvailable; loadGame sends
     * whatever value is current.
     */
    private var position = 2

    override suspend fun checkGameAvailable(
        type: Int,
        gameId: String,
        gameSource: String,
    ): Boolean {
        // Exceptions are wrapped into a failed ApiResult, so network errors take the same false
        // path as server failures.
        val rlt = kotlin.runCatching {
            api.exchangeGet()
        }.getOrElse {
            ApiResult.failure(CMNetworkIOException(it))
        }
        if(!rlt.isSuccess) {
            return false
        }
        // A success without data also counts as unavailable and leaves position unchanged.
        val data = rlt.data ?: return false
        // Remembered for the next auto recharge request
        position = data.position
        return data.autoExchange
    }

    override suspend fun loadGame(type: Int, gameId: String, gameSource: String) {
        val rlt = kotlin.runCatching {
            // Sends the stored position, a fixed 1 and the variant code; thrown errors become a
            // failed ApiResult as in checkGameAvailable.
            api.exchange(position,1, HeatUpVariant.code)
        }.getOrElse {
            ApiResult.failure(CMNetworkIOException(it))
        }
        if(!rlt.isSuccess) {
            // Both a transport failure and a result whose success flag is not true end in the same
            // recharge page through notifyGameEvent.
            notifyGameEvent(type, gameId, gameSource)
            return
        }
        val data = rlt.data
        if(data?.success == true) {
            ToastHelper.showToast(R.string.chatRoom_autoRechargeTips)
            val intent = Intent("nmy_rn_event_minigame_pay_success")
            val json = JSONObject()
            json.put("result", true)
            // If data or tradeExchangeAmt is null, JSONObject.put with a null value removes the
            // key, so params then hold only result.
            json.put("coin", rlt.data?.tradeExchangeAmt?.toInt())
            intent.putExtra("params", json.toString())
            ApplicationWrapper.getInstance().sendBroadcast(intent)
        } else {
            notifyGameEvent(type, gameId, gameSource)
        }

    }

    override fun notifyGameEvent(type: Int, gameId: String, gameSource: String) {
        // Without a foreground activity there is nothing to route from, so the call returns
        // without showing anything.
        val currentActivity = ServiceLocator.instance.getService(ActivityProvider::class.java)
            ?.nowActiveActivity?: return
        // The page address comes from H5Config and gets three query parameters; for example, type
        // 1 and gameId "g" add type=1&gameId=g plus gameSource.
        val url = Uri.parse(H5Config["st_rechageModal"])
            .buildUpon()
            .appendQueryParameter("type", type.toString())
            .appendQueryParameter("gameId", gameId)
            .appendQueryParameter("gameSource", gameSource)
            .build()
            .toString()
        // Party room screens use routeWithLiveInfo instead of the plain internal router.
        if (currentActivity is PartyActivityWrapper || currentActivity is PartyActivity) {
            routeWithLiveInfo(currentActivity, url)
        } else {
            KRouter.routeInternal(currentActivity, url)
        }
    }
}
