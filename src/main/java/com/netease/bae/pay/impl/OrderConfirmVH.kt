/*
 * Binds one channel into a row and sends taps on the row to the callback, together with the row
 * position and the tapped view.
 */
package com.netease.bae.pay.impl

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.pay.impl.databinding.OrderConfirmPayItemNewBinding
import com.netease.bae.pay.impl.meta.Channel

class OrderConfirmVH(
    private val binding: OrderConfirmPayItemNewBinding,
    private val click: (Channel, Int, View) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Channel?, position: Int) {
        binding.setChannel(data)
        // A null channel still gets a listener, but taps on it do nothing; the position is the one
        // captured at bind time.
        binding.setClickListener(View.OnClickListener {
            data?.run {
                click(this, position, it)
            }
        })
        // Applies the bindings now, so the row shows the new channel in this layout pass.
        binding.executePendingBindings()
    }
}
