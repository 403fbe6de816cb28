/*
 * Turns a mini-game's recharge request into a call on the bridge. Type 1 requests notify at once
 * the first time for each user, which is recorded in preferences. Later type 1 requests run an
 * availability check on an IO coroutine and then either load the game or notify. Type 2 requests
 * go straight to notify, and other types are ignored.
 */
package com.netease.minigame.recharge

import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.MiniGameBridge
import unnamed.RechargeHandler
import unnamed.ServiceLocator

class RechargeRequestHandler(private val gameRecharge: MiniGameBridge?) : RechargeHandler {
    override fun handleRecharge(type: Int, gameId: String, gameSource: String) {
        if (type == 1) {
            // 每个用户的首次充值请求直接通知，之后的请求先检查再决定处理方式
            val key = "key_first_once_${ServiceLocator.getService(ISession::class.java).strUserId}"
            val flag = preferences.getBoolean(key, false)
            if (!flag) {
                // The flag is written before notifying, so the next type 1 request for this user
                // takes the check path.
                preferences.edit().putBoolean(key, true).apply()
                gameRecharge?.notifyGameEvent(type, gameId, gameSource)
                return
            }
            GlobalCoroutineScope.launch(IoDispatcher.dispatcher()) {
                // A null bridge counts as unavailable, and the notify call that follows also does
                // nothing on null.
                val checkRet = gameRecharge?.checkGameAvailable(type, gameId, gameSource) ?: false
                if (checkRet) {
                    gameRecharge?.loadGame(type, gameId, gameSource)
                } else {
                    gameRecharge?.notifyGameEvent(type, gameId, gameSource)
                }
            }
        } else if (type == 2) {
            gameRecharge?.notifyGameEvent(type, gameId, gameSource)
        }
    }

    /**
     * Lazy, so the preference store is first fetched on the first type 1 request.
     */
    private val preferences by lazy {
        CommonPreferenceUtils.getPreference("", true)
    }

    companion object {
    }
}
