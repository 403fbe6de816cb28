/*
 * Polls the charge state of one pending order on the main thread until it reports success or the
 * retry limit is reached. startPolling records the order id, resets the counter, attaches the
 * observer and sends the first check. Each result for that order either ends polling with a
 * success broadcast, or increments retryCount and schedules pollStatus five seconds later. Once
 * retryCount reaches 5, pollStatus sends a give-up broadcast instead of checking. pendingOrderId,
 * retryCount and the handler's queued runnable are shared by all of these paths, and a logout
 * event clears them.
 */
package com.netease.bae.pay.impl.coin

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.viewModelScope

import com.netease.bae.pay.impl.ChargeStateDataSource
import com.netease.bae.pay.impl.meta.ChargeState
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter

import unnamed.BaseViewModel
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.UserEventObservers

/**
 * 支付成功状态轮询
 */
object RechargeStatusPoller : BaseViewModel() {

    // 重试次数
    private var retryCount = 0

    private val chargeStateRepository = ChargeStateDataSource(viewModelScope)

    // 待轮询的订单id
    private var pendingOrderId: String = ""

    private val retryRunnable = Runnable {
        pollStatus()
    }

    private val handlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private val handler: Handler
        get() = handlerLazy.value

    init {
        // The logout subscription is registered when the object is first accessed and stays
        // registered for the life of the process.
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java).logout()
            .observeNoStickyForever { onLogout(it) }
    }

    private fun onLogout(event: String?) {
        // Only a non-empty logout event clears the pending order and stops polling.
        if (!event.isNullOrEmpty()) {
            pendingOrderId = ""
            stopPolling()
        }
    }

    // 订单状态更新时进行重试
    private val chargeStateObserver = object : ResultObserver2<String, ChargeState>() {
        override fun onData(param: String, data: ChargeState) {
            // Results for any order other than the current pending one are ignored, so a late
            // reply for an earlier order cannot stop or extend the current poll.
            if (param != pendingOrderId) return
            if (data.success) {
                stopPolling()
                // 扣费成功，发送充值成功广播
                val intent = Intent()
                intent.action = "nmy_rn_event_pay_discount_rechargeSuccess"
                ApplicationWrapper.getInstance().sendBroadcast(intent)
            } else {
                // Trace: the first check fails, so retryCount becomes 1. Checks two to five follow
                // at five-second intervals, and the fifth failure brings retryCount to 5. The next
                // pollStatus then broadcasts the give-up action.
                retryCount += 1
                handler.postDelayed(retryRunnable, 5000)
            }
        }
    }

    private fun pollStatus() {
        // The counter is tested before any request, so the give-up broadcast fires on the run
        // after the fifth failure rather than sending a sixth check.
        if (retryCount < 5) {
            if (pendingOrderId.isNotEmpty()) {
                chargeStateRepository.checkChargeState(pendingOrderId)
            } else {
                stopPolling()
            }
        } else {
            val intent = Intent()
            intent.action = "nmy_rn_event_pay_discount_back"
            ApplicationWrapper.getInstance().sendBroadcast(intent)
            stopPolling()
        }
    }

    fun startPolling(orderId: String) {
        // Empty ids and a repeat of the current pending id are ignored, so calling this twice with
        // the same order does not restart the counter.
        if (orderId.isNotEmpty() && orderId != pendingOrderId) {
            pendingOrderId = orderId
            retryCount = 0
            // Any retry queued for the previous order is cancelled before the new order starts.
            handler.removeCallbacks(retryRunnable)
            chargeStateRepository.mediator.observeForever(chargeStateObserver)
            chargeStateRepository.checkChargeState(orderId)
        }
    }

    fun stopPolling() {
        retryCount = 0
        handler.removeCallbacks(retryRunnable)
        chargeStateRepository.mediator.removeObserver(chargeStateObserver)
    }
}
