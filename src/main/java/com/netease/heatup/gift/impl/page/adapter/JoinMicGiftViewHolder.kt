/*
 * Binds an on-mic gift. Besides the item, gift and selection, it draws a circular progress ring
 * from two gift attributes and fills a count badge. Progress is time divided by total. The ring
 * and the minute text show only when total is positive and time is not negative.
 */
package com.netease.heatup.gift.impl.page.adapter

import android.view.View
import androidx.databinding.ObservableBoolean
import com.netease.appservice.language.Language
import com.netease.heatup.gift.impl.databinding.PackOnmicGiftBinding
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import unnamed.CircleProgressDrawable
import unnamed.DrawableResources
import unnamed.ItemClickListener
import unnamed.StringResources
import unnamed.isArabicEgypt

class JoinMicGiftViewHolder(
        private val binding: PackOnmicGiftBinding
) : GiftBaseViewHolder(binding.root) {

    private val selected = ObservableBoolean(false)

    init {
        binding.selected = selected
    }

    override fun bind(position: Int, item: PackItem, isSelected: Boolean, onClick: ItemClickListener<PackItem>) {
        val gift = item.packable as Gift
        binding.packItem = item
        binding.gift = gift

        selected.set(isSelected)

        binding.root.setOnClickListener {
            onClick.onItemClick(it, adapterPosition, item)
        }

        binding.executePendingBindings()

        // Missing or empty attributes hide both the ring and the time text.
        val attrs = gift.attrsMap
        if (attrs.isNullOrEmpty()) {
            binding.icon.visibility = View.GONE
            binding.timeText.visibility = View.GONE
        } else {

            // A value that is not a Long, including an absent key, falls back to 0; a total of 0
            // then hides the ring.
            val time = attrs["param_join_mic_progress_time"] as? Long ?: 0L
            val total = attrs["param_join_mic_total_time"] as? Long ?: 0L

            // Example: time 300 and total 600 give progress 0.5, and through toMinutes a label of
            // 10 followed by the minute string.
            val progress = if (time >= 0 && total > 0)
                time / total.toFloat()
            else null

            val minute = toMinutes(total)
            if (progress != null) {
                binding.icon.visibility = View.VISIBLE
                // Reuses the drawable already set as the icon background, and creates and attaches
                // one only the first time.
                val drawable = binding.icon.background as? CircleProgressDrawable
                        ?: CircleProgressDrawable(binding.root.context).also {
                            binding.icon.background = it
                        }
                drawable.setProgress(progress)
                binding.timeText.text = minute.toString() + context.getString(StringResources.common_minute)
                binding.timeText.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
                binding.timeText.visibility = View.GONE
            }
        }

        // 角标显示数量
        val num =
                if (gift.giftType == 404 || gift.giftType == 405) {
                    if (item.property.num >= 100)
                        "99+"
                    else
                        item.property.num.toString()
                } else {
                    item.property.num.toString()
                }
        binding.tagText.text = num

        if (Language.isArabicEgypt()) {
            binding.priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableResources.icon_coin_8, 0)
        }
    }

    /**
     * Divides by 60 and drops any remainder, so 600 becomes 10 and 90 becomes 1.
     */
    private fun toMinutes(mileSeconds: Long) = mileSeconds / 60
}
