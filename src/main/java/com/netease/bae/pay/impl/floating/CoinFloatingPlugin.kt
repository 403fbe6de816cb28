/*
 * A floating coin overlay whose layout binding gets a debounced click handler when the plugin
 * binds. A click on the root view hides the recharge progress, shows the first-time state through
 * CoinRechargeVM, and logs an action event. The show and hide methods do nothing until a binding
 * exists.
 */
package com.netease.bae.pay.impl.floating

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.bae.pay.impl.coin.CoinRechargeVM
import com.netease.bae.pay.impl.databinding.CoinLayoutBinding
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.OnDebounceClickListener
import unnamed.ActionEvent
import unnamed.PayIds
import unnamed.PayLayoutIds
import unnamed.ViewGroupHolder

class CoinFloatingPlugin(
    activity: FragmentActivity,
    locator: ViewGroupHolder<*>
) : PluginHolder<CoinLayoutBinding, Any>(locator, activity) {
    private val clickListener = OnDebounceClickListener { v -> onRootClick(v) }

    private fun onRootClick(v: View) {
        when (v.id) {
            // Only the root id is handled, so clicks on other views in the layout are ignored.
            PayIds.root -> {
                CoinRechargeVM.setProgressVisible(false)
                CoinRechargeVM.setFirstTimeVisible(true)
                ActionEvent.instance()
                    .doLog { mspm = "26.P12.S000.M000.K97.5368" }
            }
        }
    }

    override fun getLayoutId(): Int = PayLayoutIds.coin_layout

    override fun onBind(binding: CoinLayoutBinding) {
        super.onBind(binding)
        binding.setClickListener(this.clickListener)
    }

    fun showCoinLayout() {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        binding?.root?.visibility = View.VISIBLE
    }

    fun hideCoinLayout() {
        binding?.root?.visibility = View.GONE
    }
}
