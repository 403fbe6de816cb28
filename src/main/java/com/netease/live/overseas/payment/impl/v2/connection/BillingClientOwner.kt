/*
 * Keeps one BillingClient in a StateFlow and republishes each purchase update through a second
 * StateFlow, so collectors always see only the latest client and latest result. It observes the
 * process lifecycle, building a client on create and ending it on destroy. Between those, connect
 * builds a client only when none exists and clears any old purchase result, while disconnect ends
 * a ready client and always clears it.
 */
package com.netease.live.overseas.payment.impl.v2.connection

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.netease.live.overseas.payment.impl.v2.logGoogleBi
import unnamed.AppLogger
import unnamed.PurchasesUpdatedListenerResult

internal class BillingClientOwner(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * Each update overwrites purchaseState, so a result not yet collected is replaced by the next
     * one.
     */
    private val purchasesListener = PurchasesUpdatedListener {
            billingResult, list ->
        AppLogger.log("googlegooglePay", "BillingClientOwner purchasesUpdatedListener ${billingResult.responseCode}")
        purchaseState.value = PurchasesUpdatedListenerResult(billingResult, list)
    }

    private val clientState = MutableStateFlow<BillingClient?>(null)
    val clientFlow: Flow<BillingClient?> = clientState.asStateFlow()

    private val purchaseState = MutableStateFlow<PurchasesUpdatedListenerResult?>(null)
    val purchaseFlow = purchaseState.asStateFlow()

    init {
        // addObserver replays lifecycle events up to the current state, so onCreate normally runs
        // during construction and a client already exists afterwards.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun connect(context: Context): Boolean {
        // Returns true only when a new client was built; an existing client is left as is and
        // false is returned.
        if (clientState.value == null) {
            // Cleared first so collectors do not treat a result from the previous client as
            // belonging to the new one.
            purchaseState.value = null
            logGoogleBi(mapOf("process" to "create connection in owner"))
            clientState.value = BillingClient.newBuilder(context.applicationContext).setListener(purchasesListener).enablePendingPurchases().build()
            return true
        }
        return false
    }

    fun disconnect() {
        // endConnection() is called only when isReady() returns true, and its failures are printed and swallowed.
        if (isClientReady()) {
            logGoogleBi(mapOf("process" to "end connection in owner"))
            runCatching {
                clientState.value?.endConnection()
            }.onFailure {
                it.printStackTrace()
            }
        }
        logGoogleBi(mapOf("process" to "end connection in owner set null"))
        // The client is cleared even when it was not ready or endConnection threw, so a later
        // connect always builds a fresh one.
        clientState.value = null
    }

    private fun isClientReady(): Boolean = clientState.value?.isReady() ?: false

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log("googlegooglePay", "BillingClientOwner onCreate")
        clientState.value = BillingClient.newBuilder(activity.applicationContext).setListener(purchasesListener).enablePendingPurchases().build()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log("googlegooglePay", "BillingClientOwner onDestroy")
        // Unlike disconnect, this calls endConnection without checking isReady and without
        // catching failures.
        clientState.value?.endConnection()
        clientState.value = null
    }
}
