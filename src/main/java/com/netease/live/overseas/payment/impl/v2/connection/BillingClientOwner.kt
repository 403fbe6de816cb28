package com.netease.live.overseas.payment.impl.v2.connection

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.b
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.netease.live.overseas.payment.impl.v2.logGoogleBi
import unnamed.AppLogger
import unnamed.PurchasesUpdatedListenerResult
import unnamed.m55

internal class BillingClientOwner(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * Only the latest update is held, so collectors can miss earlier results that arrive in quick
     * succession.
     */
    private val purchasesListener = m55 {
            billingResult, list ->
        AppLogger.e("googlegooglePay", "BillingClientOwner purchasesUpdatedListener ${billingResult.b()}")
        purchaseState.value = PurchasesUpdatedListenerResult(billingResult, list)
    }

    private val clientState = MutableStateFlow<b?>(null)
    val clientFlow = clientState.asStateFlow()

    private val purchaseState = MutableStateFlow<PurchasesUpdatedListenerResult?>(null)
    val purchaseFlow = purchaseState.asStateFlow()

    init {
        // This observes the process lifecycle, not the lifecycle of the activity passed in.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun connect(context: Context): Boolean {
        // Returns true only when a new client is created, and false when an existing one is kept.
        if (clientState.value == null) {
            // Cleared first so new collectors are not replayed a purchase result from the previous
            // client.
            purchaseState.value = null
            logGoogleBi(mapOf("process" to "create connection in owner"))
            clientState.value = b.f(context.applicationContext).c(purchasesListener).b().a()
            return true
        }
        return false
    }

    fun disconnect() {
        // b() is called only when d() returns true, and its failures are printed and swallowed.
        if (isClientReady()) {
            logGoogleBi(mapOf("process" to "end connection in owner"))
            runCatching {
                clientState.value?.b()
            }.onFailure {
                it.printStackTrace()
            }
        }
        logGoogleBi(mapOf("process" to "end connection in owner set null"))
        // Cleared in every case, so a later connect always builds a new client.
        clientState.value = null
    }

    private fun isClientReady(): Boolean = clientState.value?.d() ?: false

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.e("googlegooglePay", "BillingClientOwner onCreate")
        clientState.value = b.f(activity.applicationContext).c(purchasesListener).b().a()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.e("googlegooglePay", "BillingClientOwner onDestroy")
        clientState.value?.b()
        clientState.value = null
    }
}
