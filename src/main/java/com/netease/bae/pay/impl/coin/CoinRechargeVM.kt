/*
 * Singleton view model holding LiveData state for the coin recharge entrance: first-recharge offer
 * visibility, on-sale availability, progress, processing and whether the entrance is open. On
 * creation it registers a broadcast receiver for the discount-page back and recharge-success
 * actions, and it observes event-center streams for recharge orders and login changes. Check
 * results come from RechargeCheckDataSource and are handled by RechargeCheckCallback, which stores
 * the response and its source and derives the visibility flags. onCleared undoes each registration
 * made in init.
 */
package com.netease.bae.pay.impl.coin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.eventcenter.IEventCenter
import org.json.JSONObject
import unnamed.BaseViewModel
import unnamed.EventObserverProvider
import unnamed.PaySourceOrder
import unnamed.ProfileRelationService
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator

internal object CoinRechargeVM : BaseViewModel() {

    /**
     * Holds the orderId of the latest coin recharge order, and is reset to an empty string by
     * refreshState.
     */
    val rechargeMessage = LifeLiveData<String?>()

    val onSaleAvailable = LifeLiveData<Boolean>()

    val progressVisible = LifeLiveData<Boolean>()

    val firstTimeVisible = LifeLiveData<Boolean>()

    val checkResponse = LifeLiveData<RechargeCheckResponse>()

    val processing = LifeLiveData<Boolean>()

    /**
     * Whether the page showing the coin entrance allows it; MainActivity closes it on one tab.
     */
    val entranceOpen = LifeLiveData<Boolean>()

    private val repository = RechargeCheckDataSource(viewModelScope)

    /**
     * The source of the last check response; an empty string marks the default check.
     */
    var lastSource: String = ""
        private set

    /**
     * 监听折扣页返回和充值成功的广播
     */
    private val discountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "nmy_rn_event_pay_discount_back" -> {
                    val params = intent.getStringExtra("params")
                    if (params != null) {
                        try {
                            // The source falls back to "back" when the params JSON has no source
                            // key; malformed JSON is caught and printed.
                            val source = JSONObject(params).optString("source", "back")
                            fetchCheckResult(source).observeForeverOnce(RechargeCheckCallback())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                "nmy_rn_event_pay_discount_rechargeSuccess" -> {
                    // A successful recharge resets the flags and refreshes the profile identity.
                    refreshState()
                }
            }
        }
    }

    private val loginObserver = Observer<Boolean> { onLoginStateChanged(it) }

    private val rechargeObserver = Observer<PaySourceOrder> {
        onRechargeMessage(it)
    }

    /**
     * The receiver and both observers stay registered for the lifetime of the object, so onCleared
     * must remove each of them.
     */
    init {
        IntentFilter().run {
            addAction("nmy_rn_event_pay_discount_back")
            addAction("nmy_rn_event_pay_discount_rechargeSuccess")
            val rechargeLiveData = ServiceLocator.getService(IEventCenter::class.java)
                .of(EventObserverProvider::class.java)
                .eventObserver
            rechargeLiveData.observeNoStickyForever(rechargeObserver)

            // Here this is the IntentFilter built by run, holding the two discount actions.
            ApplicationWrapper.getInstance().registerReceiver(discountReceiver, this)

            val loginLiveData = ServiceLocator.getService(IEventCenter::class.java)
                .of(EventObserverProvider::class.java)
                .booleanEventObserver
            loginLiveData.observeNoStickyForever(loginObserver)
        }
    }

    private fun onProfileResult(el: Resource<*, *>) {
    }

    private fun onLoginStateChanged(loginIn: Boolean?) {
        if (loginIn == true) {
            refreshState()
        }
    }

    private fun onRechargeMessage(order: PaySourceOrder?) {
        // Only orders whose source is "source_recharge_coin" update the message; all other orders
        // are ignored.
        if (order != null && "source_recharge_coin" == order.source) {
            rechargeMessage.value = order.orderId
        }
    }

    /**
     * Clears the message and both offer flags before asking the profile service for the identity,
     * so stale offers are hidden until a new check runs.
     */
    private fun refreshState() {
        // 恢复默认
        rechargeMessage.setValueOrPost("")
        firstTimeVisible.setValueOrPost(false)
        onSaleAvailable.setValueOrPost(false)
        ServiceLocator.getService(ProfileRelationService::class.java)
            .profileIdentity(viewModelScope, null) { onProfileResult(it) }
    }

    override fun onCleared() {
        ApplicationWrapper.getInstance().unregisterReceiver(discountReceiver)
        ServiceLocator.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .eventObserver.removeObserver(rechargeObserver)
        ServiceLocator.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .booleanEventObserver.removeObserver(loginObserver)
    }

    fun loadDefaultCheck() {
        // An empty source is treated the same as "back" by RechargeCheckCallback.
        fetchCheckResult("").observeForeverOnce(RechargeCheckCallback())
    }

    private fun fetchCheckResult(source: String): LiveData<Resource<String, RechargeCheckResponse>> {
        return repository.checkRecharge(source)
    }

    /**
     * Loads the first-recharge offer for the main page.
     */
    fun getConfig() {
        loadDefaultCheck()
    }

    fun openWinnieEntrance(open: Boolean) {
        entranceOpen.value = open
    }

    fun setFirstTimeVisible(visible: Boolean) {
        firstTimeVisible.value = visible
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    fun setProcessing(process: Boolean) {
        processing.value = process
    }

    /**
     * Each fetch attaches a new instance through observeForeverOnce, and its onData updates the
     * shared state of the object.
     */
    class RechargeCheckCallback: ResultObserver2<String, RechargeCheckResponse>() {

        /**
         * Example: with source "" or "back", firstTime true and an onSaleProduct present, both
         * flags become true; with firstTime false, firstTimeVisible is false while onSaleAvailable
         * stays true. For any other source, both flags are true only when onSaleProduct and
         * rechargeReward are both present.
         */
        override fun onData(param: String, data: RechargeCheckResponse) {
            checkResponse.value = data
            lastSource = param
            if (param == "" || param == "back") {
                data.firstTime.let {
                    if (it) {
                        firstTimeVisible.value = data.onSaleProduct != null
                    } else {
                        firstTimeVisible.value = false
                    }
                }
                onSaleAvailable.value = data.onSaleProduct != null
            } else {
                if (data.onSaleProduct != null && data.rechargeReward != null) {
                    onSaleAvailable.value = true
                    firstTimeVisible.value = true
                } else {
                    onSaleAvailable.value = false
                    firstTimeVisible.value = false
                }
            }
        }

    }
}
