/*
 * Draws one row of the profile menu: the title in a plain or two-color style, an optional small
 * text badge at the row's end, and a background view that only Noble rows can show. Each render
 * first removes any badge views it added earlier. It then adds back at most one badge, chosen by
 * the item type and whether that type's text field is empty. This keeps badge state from carrying
 * over when the holder is reused for another item.
 */
package com.netease.bae.profile.profileindex.vh

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.bae.profile.databinding.MineProfileBinding
import com.netease.bae.profile.profileindex.meta.MineProfileItemType
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.user.i.noble.INobleManger
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics

import customview.TextMarqueView

import unnamed.ColorRes3
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.ViewIdConstants
import unnamed.getAppColor

class MineProfileItemViewHolder(val binding: MineProfileBinding) :
    TypeBindingViewHolder<MineProfileUiMeta, MineProfileBinding>(binding) {

    override fun render(
        data: MineProfileUiMeta?,
        position: Int,
        gh: ItemClickListener<MineProfileUiMeta>?
    ) {
        super.render(data, position, gh)

        // reset
        binding.container.findViewById<TextView?>(ViewIdConstants.daily_earn)?.let {
            binding.container.removeView(it)
        }
        binding.container.findViewById<TextView?>(ViewIdConstants.vip_coins)?.let {
            binding.container.removeView(it)
        }
        binding.container.findViewById<TextView?>(ViewIdConstants.tax_discount)?.let {
            binding.container.removeView(it)
        }

        // Earn_Coins rows with a non-empty dailyEarn get a plain TextView. The reset above removed
        // the old badge, so this lookup normally misses and a new view is built and attached.
        if (data?.item?.type == MineProfileItemType.Earn_Coins && data.item.dailyEarn.isNullOrEmpty().not()) {
            var view = binding.container.findViewById<TextView>(ViewIdConstants.daily_earn)
            if (view == null) {
                view = TextView(context)
                binding.container.addView(
                    view, ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The badge is pinned to the parent's end, centered vertically, 48dp in
                        // from the end, and sized to its content.
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        marginEnd = DimensionUtils.dpToPx(48f)
                    })
            }
            view.text = data.item.dailyEarn
            view.textSize = 12f
            view.setTextColor(getAppColor(ColorRes3.theme_100))
            view.gravity = Gravity.CENTER
            view.includeFontPadding = false
            view.id = ViewIdConstants.daily_earn
        }
        // VIP rows with a non-empty vipCoin get a TextMarqueView, placed with the same constraints
        // and width cap as the tax badge below.
        if (data?.item?.type == MineProfileItemType.VIP && data.item.vipCoin.isNullOrEmpty().not()) {
            var view = binding.container.findViewById<TextView>(ViewIdConstants.vip_coins)
            if (view == null) {
                view = TextMarqueView(context)
                binding.container.addView(
                    view, ConstraintLayout.LayoutParams(
                        0,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        // Width 0 with both start and end constraints makes the badge fill the
                        // space from arrow_title's end plus 24dp to the parent's end minus 48dp,
                        // instead of sizing to its text.
                        startToEnd = ViewIdConstants.arrow_title
                        marginStart = DimensionUtils.dpToPx(24f)
                        marginEnd = DimensionUtils.dpToPx(48f)
                    })
            }
            view.text = data.item.vipCoin
            view.textSize = 12f
            // maxWidth converts 110dp to pixels and rounds half up. For example, at density 2.75
            // that is 302.5 + 0.5 = 303 px, which caps the width for long text.
            view.maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, appDisplayMetrics) + 0.5f).toInt()
            view.setTextColor(getAppColor(ColorRes3.theme_100))
            view.gravity = Gravity.CENTER
            view.includeFontPadding = false
            view.id = ViewIdConstants.vip_coins
        }
        // Income and PointsExchange rows share one tax-discount badge, shown only when taxDiscount
        // is non-empty.
        if (data?.item?.type == MineProfileItemType.Income || data?.item?.type == MineProfileItemType.PointsExchange) {
            if (data.item.taxDiscount.isNullOrEmpty().not()) {
                var view = binding.container.findViewById<TextView>(ViewIdConstants.tax_discount)
                if (view == null) {
                    view = TextMarqueView(context)
                    binding.container.addView(
                        view, ConstraintLayout.LayoutParams(
                            0,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            startToEnd = ViewIdConstants.arrow_title
                            marginStart = DimensionUtils.dpToPx(24f)
                            marginEnd = DimensionUtils.dpToPx(48f)
                        })
                }
                view.text = data.item.taxDiscount
                view.textSize = 12f
                view.maxWidth = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, appDisplayMetrics) + 0.5f).toInt()
                view.setTextColor(getAppColor(ColorRes3.theme_100))
                view.gravity = Gravity.CENTER
                view.includeFontPadding = false
                view.id = ViewIdConstants.tax_discount
            }
        }

        // Both colors must be present to use the two-color title; otherwise the plain title is
        // set. In either case a missing title becomes an empty string.
        if (data?.item?.startColor != null && data.item?.endColor != null) {
            binding.arrowItem.setTitleWithColors(
                data.item?.title ?: "",
                data.item?.startColor,
                data.item?.endColor
            )
        } else {
            binding.arrowItem.setTitle(data?.item?.title ?: "")
        }

        // Only Noble rows can show the extra background view, and only when the service lookup
        // returns a manager whose showEntryNotice is true. A null service, or any other item type,
        // removes the view, clearing what an earlier render may have added.
        if (data?.item?.type == MineProfileItemType.Noble) {
            val noblemanager =
                ServiceLocator.getService(INobleManger::class.java)

            if (noblemanager?.showEntryNotice() == true) {
                binding.arrowItem.addBackgroundView()
            } else {
                binding.arrowItem.removeBackgroundView()
            }
        } else {
            binding.arrowItem.removeBackgroundView()
        }
    }

}
