/*
 * Shows a centred recharge offer dialog driven entirely by the shared CoinRechargeVM state.
 * createContentView inflates the binding and observes checkResponse, so each new response is
 * re-bound by bindResponse, which picks one of three price layouts from the response type and
 * voiceVideoCoinNum. Reward views are built once, from the value present when the view is created.
 * Clicks go through one debounced listener to handleButtonClick, which either passes the on-sale
 * product to PayManager.confirmRecharge or dismisses and finishes the host activity. The show and
 * dismiss hooks report events by response type and start or stop RechargeStatusPoller from
 * rechargeMessage.
 */
package com.netease.bae.pay.impl.coin

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.netease.bae.pay.impl.PayManager
import com.netease.bae.pay.impl.databinding.FragmentRechargeBinding
import com.netease.bae.pay.impl.meta.ProductMeta
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.OnDebounceClickListener
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.ColorResources
import unnamed.DrawableResources
import unnamed.EventLogger
import unnamed.OrderConfirmIds
import unnamed.buildRewardView
import unnamed.StringResources
import unnamed.StyleResources
import unnamed.showDialog

class RechargeDialog : CommonDialogFragment() {
    companion object {
        /**
         * RechargeDialogWrapperActivity calls this right after setting its empty content view.
         */
        fun show(activity: FragmentActivity) : RechargeDialog {
            return activity.showDialog(RechargeDialog::class.java, allowingStateLoss = true) as RechargeDialog
        }
    }

    /**
     * The same listener instance is attached by every bind method, so re-binding replaces the
     * handlers rather than adding more.
     */
    private val clickListener = OnDebounceClickListener {
        handleButtonClick(it)
    }

    private fun handleButtonClick(view: View) {
        when(view.id){
            OrderConfirmIds.buttonView -> {
                EventLogger.logPayment("first_recharge", "click", "source_recharge_coin")
                // The response is read at click time, not taken from the last bind. With no
                // response or no on-sale product the payment step is skipped, but the log on the
                // previous line has already been sent.
                val header = CoinRechargeVM.checkResponse.value ?: return
                val product = header.onSaleProduct ?: return
                ActionEvent.click().report(view) {
                    mspm = "26.P40.S000.M000.K94.5360"
                }
                // A detached fragment, with a null activity, aborts before confirmRecharge. The
                // ProductMeta carries the channels, coin, currency code and sale amount, but not
                // the original price.
                PayManager.confirmRecharge(activity ?: return, ProductMeta(product.channels, product.coin, product.currencyCode, product.currencyNum), "source_recharge_coin")
            }
            OrderConfirmIds.coin_cancel -> {
                // The progress indicator is switched on only when an on-sale product exists; the
                // dialog and its host activity close in every case.
                val value = CoinRechargeVM.checkResponse.value
                if (value?.onSaleProduct != null) {
                    CoinRechargeVM.setProgressVisible(true)
                }
                ActionEvent.click().report(view) {
                    mspm = "26.P40.S000.M000.K95.5362"
                }
                dismiss()
                activity?.finish()
            }
        }
    }

    /**
     * Runs only once, from createContentView, so a later checkResponse value updates the price
     * texts but not these reward views.
     */
    private fun addRewardViews(binding: FragmentRechargeBinding) {
        val value = CoinRechargeVM.checkResponse.value ?: return
        // Clearing the layout first keeps a repeated call from duplicating the reward rows.
        binding.rechargeLayout.removeAllViews()
        // A null rechargeReward leaves the layout empty.
        value.rechargeReward?.run {
            // Null reward slots are dropped. For example, a response with only coin and vip set
            // gives two views, ordered by RewardOrderComparator because the size is above 1.
            listOf(coin, freeTime, level, medal, vip)
                .filterNotNull()
                .toMutableList()
                .apply { if (size > 1) sortWith(RewardOrderComparator()) }
                .forEach {reward ->
                    context?.let {
                        // If the fragment has lost its context, every view is skipped and nothing
                        // is added.
                        binding.rechargeLayout.addView(reward.buildRewardView(it))
                    }
                }
        }
    }

    private fun bindResponse(binding: FragmentRechargeBinding, response: RechargeCheckResponse?) {
        // A null response keeps whatever text the views already show.
        response ?: return

        // Type 1 with voiceVideoCoinNum above 0 gives the voice and video layout. Type 1 with 0 or
        // less gives the default layout. Any other type, for example 2 or 3, gives the discount
        // layout.
        if(response.type == 1){
            if(response.voiceVideoCoinNum > 0) {
                bindVoiceVideoPrice(binding, response)
            }else {
                bindDefaultPrice(binding, response)
            }
        }else {
            bindDiscountPrice(binding, response)
        }
    }

    private fun bindDefaultPrice(
        binding: FragmentRechargeBinding,
        response: RechargeCheckResponse
    ) {
        // Falls back to the application context when the fragment is detached, so strings still
        // resolve.
        val context = context ?: ApplicationWrapper.getInstance().applicationContext
        binding.footerText.text = context.getString(StringResources.recharge_rechargeSpree)
        binding.originalPriceText.text = context.getString(StringResources.recharge_onlyOneTime)
        // A missing product leaves an empty string as the coin argument rather than failing.
        val coinStr = context.getString(StringResources.common_coins, response.onSaleProduct?.coin ?: "")

        setPriceText(binding, coinStr)
        // The subtitle is hidden in this layout only; the other two bind methods make it visible
        // again.
        binding.subtitleText.isVisible = false

        binding.priceText.text = context.getString(StringResources.common_currency_code,
            response.onSaleProduct?.currencyNum ?: "",
            response.onSaleProduct?.currencyCode ?: ""
        )
        binding.discountText.isVisible = true
        // Strike-through is set again on every bind because the same views are reused when the
        // observer fires again.
        binding.discountText.paint.isStrikeThruText = true
        binding.discountText.text =
            context.getString(StringResources.common_currency_code,
                response.onSaleProduct?.original ?: "",
                response.onSaleProduct?.currencyCode ?: "")

        binding.backgroundView.setOnClickListener(clickListener)
        binding.amountText.setOnClickListener(clickListener)
    }

    private fun bindVoiceVideoPrice(
        binding: FragmentRechargeBinding,
        response: RechargeCheckResponse
    ) {
        val context = context ?: ApplicationWrapper.getInstance().applicationContext
        binding.footerText.text = context.getString(StringResources.recharge_rechargeSpree)
        binding.originalPriceText.text =
            context.getString(StringResources.recharge_moreCoinPercent,
                response.onSalePercent.toString())
        val coinStr = context.getString(StringResources.common_coins, response.onSaleProduct?.coin ?: "")

        // The extra coins follow the coin text in the title and are shown in the theme colour.
        setPriceText(binding, coinStr, context.getString(StringResources.recharge_moreCoins, response.voiceVideoCoinNum.toString()))
        binding.subtitleText.isVisible = true
        // The strike-through is cleared explicitly because bindDiscountPrice may have set it on
        // this same subtitle view in an earlier bind.
        binding.subtitleText.paint.isStrikeThruText = false
        binding.subtitleText.text = context.getString(StringResources.recharge_onlyForVideoChat, response.voiceVideoCoinNum.toString())

        binding.priceText.text = context.getString(StringResources.common_currency_code,
            response.onSaleProduct?.currencyNum ?: "",
            response.onSaleProduct?.currencyCode ?: ""
        )
        binding.discountText.isVisible = true
        binding.discountText.paint.isStrikeThruText = true
        binding.discountText.text =
            context.getString(StringResources.common_currency_code,
                response.onSaleProduct?.original ?: "",
                response.onSaleProduct?.currencyCode ?: "")

        binding.backgroundView.setOnClickListener(clickListener)
        binding.amountText.setOnClickListener(clickListener)
    }

    private fun bindDiscountPrice(
        binding: FragmentRechargeBinding,
        response: RechargeCheckResponse
    ) {
        val context = context ?: ApplicationWrapper.getInstance().applicationContext
        binding.footerText.text = context.getString(StringResources.recharge_disCount)
        binding.originalPriceText.text = context.getString(StringResources.recharge_onlyOneTime)
        val coinStr = context.getString(StringResources.common_coins, response.onSaleProduct?.coin ?: "")

        // In this layout the sale price moves into the coloured part of the title, and priceText
        // becomes a purchase label.
        val priceStr = context.getString(StringResources.common_currency_code, response.onSaleProduct?.currencyNum ?: "", response.onSaleProduct?.currencyCode ?: "")
        setPriceText(binding, coinStr, priceStr)
        binding.subtitleText.isVisible = true
        binding.subtitleText.paint.isStrikeThruText = true
        binding.subtitleText.text = context.getString(StringResources.recharge_originalPay,
            response.onSaleProduct?.coin ?: "",
            response.onSaleProduct?.original ?: "",
            response.onSaleProduct?.currencyCode ?: "",
        )

        binding.priceText.text = context.getString(StringResources.recharge_purchase)
        // The original price appears only in the struck-through subtitle here, so the separate
        // discount text is hidden.
        binding.discountText.isVisible = false

        binding.backgroundView.setOnClickListener(clickListener)
        binding.amountText.setOnClickListener(clickListener)
    }

    /**
     * Colours only highlightText. For example, baseText "100 coins" (9 chars) and highlightText
     * "+20" give a span over 9..12. Text inserted at index 9 would take the colour as well.
     */
    private fun setPriceText(binding: FragmentRechargeBinding, baseText: String, highlightText: String? = null) {
        // setText replaces the whole title, so a span from an earlier bind never carries over.
        binding.titleText.setText(SpannableStringBuilder().also {
            it.append(baseText)
            if (highlightText != null) {
                it.append(highlightText)
                it.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(binding.root.context, ColorResources.theme_100)),
                    baseText.length,
                    baseText.length + highlightText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        })
    }

    override fun onDialogShown(dialog: Dialog) {
        super.onDialogShown(dialog)

        ActionEvent.impress().report {
            // Types 2 and 3 each have their own page id; any other type, including a null
            // response, uses the default id.
            mspm = when (CoinRechargeVM.checkResponse.value?.type) {
                2 -> "26.P60.S000.M000.K0000.17619"
                3 -> "26.P61.S000.M000.K0000.17620"
                else -> "26.P40.S000.M000.K0000.5352"
            }
            putExtra("type", "page")
            putExtra("id", mspm)
            when (CoinRechargeVM.checkResponse.value?.type) {
                2, 3 -> {
                    // Only types 2 and 3 attach CoinRechargeVM.lastSource as a tag resource.
                    appendBIResource(resourceId = CoinRechargeVM.lastSource, resourceType = "tag")
                }
            }
        }

        EventLogger.logPayment("first_recharge", "impress", "source_recharge_coin")

        // A null message does nothing, an empty one stops polling, and a non-empty one starts
        // polling with that message.
        CoinRechargeVM.rechargeMessage.value?.let {
            if (it.isNotEmpty()) {
                RechargeStatusPoller.startPolling(it)
            } else {
                RechargeStatusPoller.stopPolling()
            }
        }
    }

    override fun onDismissedWithDuration(time: Long, view: View?) {
        super.onDismissedWithDuration(time, view)

        // The view-duration event is sent for every type except 2 and 3, including when no
        // response is held.
        when (CoinRechargeVM.checkResponse.value?.type) {
            2, 3 -> {
                // no page view log for these types
            }
            else -> {
                ActionEvent.createViewStart().report {
                    mspm = "26.P40.S000.M000.K0000.5354"
                    putExtra("type", "page")
                    putExtra("id", mspm)
                    // The shown duration passed in by the base class is sent as a string.
                    putExtra("_time", time.toString())
                }
            }
        }
    }

    override fun interceptBackPress(dialog: Dialog): Boolean {
        return true
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            // The dialog is neither cancelable nor closed by an outside touch, so it closes only
            // through the dismiss in handleButtonClick or other code.
            isCancelable = false
            draggable = true
            backPressEnabled = true
            cancelOnTouchOutside = false
            width = dp(267)
            gravity = Gravity.CENTER
            animationRes = StyleResources.DialogAnimFade

            // requireContext throws IllegalStateException if the fragment is not attached when the
            // settings are built.
            val bg = ContextCompat.getDrawable(requireContext(), DrawableResources.background_recharge_bg)
            background = bg
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRechargeBinding.inflate(inflater, container, false)

        // The observer is tied to viewLifecycleOwner, so updates stop once the dialog view is
        // destroyed. A value already held is delivered when the view starts, so the first bind
        // needs no separate call.
        CoinRechargeVM.checkResponse.observe(viewLifecycleOwner) {
            bindResponse(binding, it)
        }

        addRewardViews(binding)

        return binding.root
    }

}
