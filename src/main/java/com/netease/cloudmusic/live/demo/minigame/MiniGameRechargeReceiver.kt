/*
 * Handles the recharge broadcast. It parses a JSON "params" extra for a result flag and a coin
 * amount and forwards both to IMiniGameManager.refreshCoin for the host, if the host is still
 * alive. The current room number is added when the active activity is a PartyActivity; otherwise
 * an empty string is passed.
 */
package com.netease.cloudmusic.live.demo.minigame

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.minigame.i.IMiniGameManager

import java.lang.ref.WeakReference

import org.json.JSONObject

import unnamed.ActivityProvider
import unnamed.PlayStateType
import unnamed.ServiceLocator

class MiniGameRechargeReceiver (private val hostRef: WeakReference<LifecycleOwner>) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Despite its name, this holds the raw JSON text; a missing extra leaves result false and
        // amount 0.
        val host = intent?.getStringExtra("params")

        var result = false
        var amount = 0
        try {
            if (host != null) {
                JSONObject(host).apply {
                    result = optBoolean("result")
                    amount = optInt("coin")
                }
            }
        } catch (ignore: Throwable) {
            // Malformed JSON throws in the JSONObject constructor, so result is reported as false
            // and amount stays 0.
            result = false
        }

        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java)?.nowActiveActivity

        // Nothing is refreshed once the host has been collected. For example, params
        // {"result":true,"coin":50} gives refreshCoin(host, 50, the Recharge value, the room
        // number or "").
        hostRef.get()?.let {
            ServiceLocator.instance
                    .getService(IMiniGameManager::class.java)
                    ?.refreshCoin(
                            it,
                            amount,
                            if (result) {
                                PlayStateType.Recharge.value
                            } else {
                                PlayStateType.RechargeFail.value
                            },
                            if (activity is PartyActivity) "${RoomDetailViewModel.instance().currentLiveRoomNo}" else "")
        }
    }

}
