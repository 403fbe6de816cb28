/*
 * Starts or stops an order match for a given type. A start runs the pre-check, starts the
 * heartbeat for that type on success, and then passes the result to the caller. A stop cancels the
 * heartbeat and reports success at once. The status call reads the match and call live values, and
 * either one counts as false when unset.
 */
package com.netease.bae.home.impl.match

import androidx.fragment.app.FragmentActivity
import biz.zentafen.IMatchBizInterface
import com.netease.bae.home.impl.match.order.MatchOrderManager
import com.netease.bae.home.impl.match.order.MatchPreCheckRunner
import unnamed.Pair2
import unnamed.StreamState

class MatchBizInterfaceImpl : IMatchBizInterface {

    override fun matchOrderDispatcher(
        activity: FragmentActivity,
        matchType: Int,
        isStart: Boolean,
        callback: Function1<Boolean, Unit>
    ) {
        if (isStart) {
            MatchPreCheckRunner()
                .startMatch(activity, StreamState(matchType).apply { count = 2 }, OrderMatchCallback(matchType, callback))
        } else {
            // The stop path does not wait for anything and always reports true.
            MatchOrderManager.cancelHeartBeat(false, matchType)
            callback(true)
        }
    }

    override fun orderMatchFinish(matchType: Int) {
        MatchOrderManager.requestHeartBeat(matchType)
    }

    override fun orderMatchStatus(): Pair2<Boolean, Boolean> {
        return Pair2(MatchOrderManager.matchStateLive.value ?: false,
                MatchOrderManager.callStateLive.value ?: false)
    }

    private class OrderMatchCallback(
        private val matchType: Int,
        private val callback: Function1<Boolean, Unit>
    ) :
        Function1<Boolean, Unit> {

        override fun invoke(isSuccess: Boolean) {
            // Only a successful pre-check starts the heartbeat. The caller's callback runs in both
            // cases, after the heartbeat request.
            if (isSuccess) {
                MatchOrderManager.requestHeartBeat(matchType)
            }
            callback(isSuccess)
        }

    }
}
