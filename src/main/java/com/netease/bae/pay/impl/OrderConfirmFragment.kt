/*
 * Shows a product and its payment channels for confirmation. On view creation it inflates the
 * binding, builds the channel adapter, reads the arguments bundled by newInstance and logs an
 * impression. Tapping a channel makes it the binding's channel, logs the click and hands product
 * and channel to PayManager.startPay. getId picks tracking ids by whether the recharge type is
 * vip.
 */
package com.netease.bae.pay.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.pay.impl.databinding.FragmentOrderConfirmBinding
import com.netease.bae.pay.impl.meta.Channel
import com.netease.bae.pay.impl.meta.ProductMeta
import unnamed.ActionEvent
import unnamed.EventLogger

class OrderConfirmFragment : FragmentBase() {

    companion object {
        /**
         * Stores the four values under the keys that readArguments reads back; a null product or
         * null strings are stored as null.
         */
        fun newInstance(
            product: ProductMeta?,
            source: String?,
            rechargeType: String?,
            countryCode: String
        ): OrderConfirmFragment {
            val args = Bundle()
            args.putSerializable("ORDER_CONFIRM_PRODUCT", product)
            args.putString("PAY_SOURCE", source)
            args.putString("RECHARGE_TYPE", rechargeType)
            args.putString("country_code", countryCode)
            return OrderConfirmFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: FragmentOrderConfirmBinding
    private val tag = "OrderConfirmFragment"
    private var adapter: ChannelListAdapter? = null
    private var product: ProductMeta? = null
    private var source: String? = null
    private var rechargeType: String? = null
    private var countryCode: String? = null

    /**
     * Restores the fields from the bundle, gives the product to the binding and loads the
     * product's real channels into the adapter. It reads binding and adapter, so it needs to run
     * after inflation and initViews. A null product leaves the list empty.
     */
    private fun readArguments() {
        val arg = arguments
        // as? yields null for an absent or wrongly typed value instead of throwing.
        product = arg?.getSerializable("ORDER_CONFIRM_PRODUCT") as? ProductMeta
        source = arg?.getString("PAY_SOURCE")
        rechargeType = arg?.getString("RECHARGE_TYPE")
        countryCode = arg?.getString("country_code")
        binding.setProductMeta(this.product)
        product?.getRealChannels()?.run {
            adapter?.setChannels(this)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initViews() {
        // On each tap the tapped channel first becomes the binding's channel, then channelClick
        // logs it and starts payment.
        adapter = ChannelListAdapter { item, position ->
            binding.setChannel(item)
            channelClick(item, position)
        }
        binding.channelList.adapter = adapter
        binding.channelList.addItemDecoration(ItemSpacingDecoration())
        binding.channelList.layoutManager = LinearLayoutManager(context)
    }

    // Logs the chosen channel and starts the payment with it.
    private val channelClick: (Channel, Int) -> Unit = { channel, _ ->
        ActionEvent.create().doLog {
            // Only a rechargeType exactly equal to "vip" picks the first id; null or any other
            // value uses the second.
            mspm = if ("vip" == rechargeType) "26.P52.S000.M000.K181.13089" else "26.P30.S000.M000.K87.4619"
        }
        EventLogger.logEvent(
            category = "confirm",
            action = "click",
            page = source ?: "",
            extParam = mapOf("product" to (channel.productId ?: ""), "channel" to (channel.channelCode ?: ""))
        )
        val target = requireActivity()
        PayManager.startPay(target, product, channel, source, rechargeType, countryCode)
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        binding = FragmentOrderConfirmBinding.inflate(inflater, container, false)
        // initViews has to come first because readArguments writes channels into the adapter it
        // creates.
        initViews()
        readArguments()
        // Gives the binding a starting channel with only the product's currency and price, so
        // those show before any channel is tapped.
        binding.setChannel(Channel(currency = product?.currencyCode, price = product?.currencyNum))
        EventLogger.logEvent(
            category = "confirm",
            action = "impress",
            page = source ?: "",
            extParam = mapOf("product" to (product?.coin ?: ""))
        )
        return binding.root
    }

    /**
     * vip recharges get one pair of ids and every other type gets another; start chooses the first
     * of each pair.
     */
    override fun getId(start: Boolean): String {
        return if ("vip" == rechargeType) {
            if (start) "26.P52.S000.M000.K0000.13090" else "26.P52.S000.M000.K0000.13091"
        } else {
            if (start) "26.P30.S000.M000.K0000.4113" else "26.P30.S000.M000.K0000.4152"
        }
    }

    override fun getNewBi(): Boolean {
        return true
    }

}
