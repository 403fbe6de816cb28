/*
 * Binds a backpack item with its expiry and count. An item that expires within a day gets a red
 * clock icon and the remaining hours and minutes; any other item gets a white icon and the expiry
 * date. The count badge is capped at "99+" for gift types 404 and 405.
 */
package com.netease.heatup.gift.impl.page.adapter

import androidx.databinding.ObservableBoolean
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.gift.impl.databinding.PackItemBinding
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import java.text.SimpleDateFormat
import unnamed.DrawableResources
import unnamed.ItemClickListener
import unnamed.TimeFormatter2

class PackViewHolder(
        private val binding: PackItemBinding
) : GiftBaseViewHolder(binding.root) {
    private val selected = ObservableBoolean(false)

    init {
        binding.selected = selected
    }

    /**
     * Example: 2 h 5 min 30 s left gives "02:05". Less than a minute left gives "00:01", because m
     * is raised to 1. Beyond a day, the date is formatted in the device's default time zone.
     */
    private fun formatExpireTime(time: Long): String {
        return if (TimeFormatter2.isWithinOneDay(time)) {
            var now = System.currentTimeMillis()
            val leftTime = time - now
            val h = leftTime / (1000 * 60 * 60)
            var m = (leftTime % (1000 * 60 * 60)) / (1000 * 60)
            if (h == 0L && m == 0L) {
                m = 1
            }
            val hourStr = if (h < 10) "0$h" else h.toString()
            val minuteStr = if (m < 10) "0${m}" else m.toString()
            "$hourStr:$minuteStr"
        } else {
            SimpleDateFormat("yyyy.MM.dd").format(time)
        }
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
        val drawable = context.getDrawable(
            if (TimeFormatter2.isWithinOneDay(item.property.expiredTime)) {
                DrawableResources.icon_pack_time_red
            } else {
                DrawableResources.icon_pack_time_white
            }
        )
        // setCompoundDrawablesRelative uses the drawable's bounds as they are, so they are fixed
        // here at 6 by 8 dp.
        drawable?.setBounds(0, 0, 6.dp(), 8.dp())
        // 设置 payItem时间文案 部件图片
        binding.tagText.setCompoundDrawablesRelative(drawable, null, null,null)
        // 设置 payItem时间文案
        binding.tagText.text = formatExpireTime(item.property.expiredTime)
        // 设置 payItem数量
        val num =
                if (gift.giftType == 404 || gift.giftType == 405) {
                    // Example: a count of 150 shows "99+" for types 404 and 405, while other types
                    // show 150.
                    if (item.property.num >= 100)
                        "99+"
                    else
                        item.property.num.toString()
                } else {
                    item.property.num.toString()
                }
        binding.priceText.text = num
    }
}
