package com.netease.bae.pay.impl.floating

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.netease.bae.pay.impl.coin.CoinRechargeVM
import com.netease.bae.pay.impl.coin.RechargeDialogWrapperActivity
import unnamed.ViewGroupHolder

/**
 * Joins the first-recharge offer to the main page: opens the recharge dialog while
 * CoinRechargeVM.firstTimeVisible is true (the page makes this host some seconds after it asked
 * for the offer, so the answer may already be in), and shows the coin entrance while
 * progressVisible is true and the page leaves the entrance open.
 */
class FloatingHost(activity: FragmentActivity) {

    private val plugin = CoinFloatingPlugin(
        activity,
        ViewGroupHolder(activity.findViewById<ViewGroup>(android.R.id.content))
    )

    init {
        CoinRechargeVM.firstTimeVisible.observe(activity, Observer {
            if (it == true) {
                RechargeDialogWrapperActivity.launch()
            }
        })
        CoinRechargeVM.progressVisible.observe(activity) { updateEntrance() }
        CoinRechargeVM.entranceOpen.observe(activity) { updateEntrance() }
    }

    private fun updateEntrance() {
        // A closed entrance is the default until the page opens it.
        if (CoinRechargeVM.progressVisible.value == true && CoinRechargeVM.entranceOpen.value == true) {
            plugin.show(Unit)
            plugin.showCoinLayout()
        } else {
            plugin.hideCoinLayout()
        }
    }
}
