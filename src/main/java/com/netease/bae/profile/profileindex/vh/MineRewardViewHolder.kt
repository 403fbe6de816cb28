/*
 * Renders the seven-day sign-in reward card. It shows a gradient headline with the number of
 * signed days, and seven day slots that each show that day's first reward, its claim state, and a
 * highlight on the next day to claim. render stores the item in rewardMeta before calling
 * initReward, which reads the reward data back from that field, so the assignment must stay ahead
 * of the call.
 */
package com.netease.bae.profile.profileindex.vh

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.netease.bae.profile.databinding.ProfileCardBinding
import com.netease.bae.profile.databinding.ProfileRewardBinding
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage

import unnamed.ColorRes3
import unnamed.DrawableResources2
import unnamed.GradientSpan2
import unnamed.ItemClickListener
import unnamed.ServiceFacade
import unnamed.StringResourceIds3

class MineRewardViewHolder(val binding: ProfileRewardBinding) :
    TypeBindingViewHolder<MineProfileUiMeta, ProfileRewardBinding>(binding) {

    private var rewardMeta: MineProfileUiMeta? = null
    private val viewList: List<ProfileCardBinding> = listOf(
        binding.day1,
        binding.day2,
        binding.day3,
        binding.day4,
        binding.day5,
        binding.day6,
        binding.day7
    )

    /**
     * Fills slot i from dailyRewards[i]. Slots past the end of the list are made invisible, so the
     * row keeps its spacing, and entries beyond the seventh are ignored. With no dailyRewards the
     * method returns before touching any slot or the highlight.
     */
    private fun initReward(signDay: Int) {
        val total = rewardMeta?.reward?.total ?: 0
        val dailyRewards = rewardMeta?.reward?.dailyRewards ?: return
        var higLightIndex = -1
        viewList.forEachIndexed { index, viewbinding ->
            if (index < dailyRewards.size) {
                viewbinding.contentLayout.visibility = View.VISIBLE
                viewbinding.timeText.text =
                    context.getString(
                        StringResourceIds3.signin_day,
                        dailyRewards[index].day.toString()
                    )
                viewbinding.nameText.text =
                    "+" + dailyRewards[index].rewards?.get(0)?.amount
                ServiceFacade.getService(IImage::class.java)
                    .loadImage(
                        viewbinding.avatarView,
                        dailyRewards[index].rewards?.get(0)?.icon
                    )
                // Days up to total are drawn as claimed. For example, with total 3, days 1 to 3
                // get reward_yes_bg and later days get reward_item_bg.
                if (dailyRewards[index].day <= total) {
                    viewbinding.contentLayout.background =
                        ContextCompat.getDrawable(
                            context,
                            DrawableResources2.reward_yes_bg
                        )
                } else {
                    viewbinding.contentLayout.background =
                        ContextCompat.getDrawable(
                            context,
                            DrawableResources2.reward_item_bg
                        )
                }
                // The highlight marks the day right after the last claimed one; with total 3 that
                // is day 4. If no slot has that day, as with total 7 and days 1 to 7, the index
                // stays -1.
                if (total + 1 == dailyRewards[index].day) {
                    higLightIndex = index
                }
            } else {
                viewbinding.contentLayout.visibility = View.INVISIBLE
            }
        }
        // The highlight is aligned to the chosen slot by constraining its start and end to that
        // slot's contentLayout; with no chosen slot it is taken out of layout.
        val layoutParams = binding.highlightView.layoutParams as ConstraintLayout.LayoutParams
        if (higLightIndex >= 0) {
            binding.highlightView.visibility = View.VISIBLE
            layoutParams.startToStart = viewList[higLightIndex].contentLayout.id
            layoutParams.endToEnd = viewList[higLightIndex].contentLayout.id
        } else {
            binding.highlightView.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun render(
        data: MineProfileUiMeta?,
        position: Int,
        gh: ItemClickListener<MineProfileUiMeta>?
    ) {
        super.render(data, position, gh)
        binding.setRewardMeta(data?.reward)
        val builder = SpannableStringBuilder()
        rewardMeta = data
        // A missing reward counts as 0 signed days in the headline.
        val total = data?.reward?.total ?: 0
        val string = context.getString(StringResourceIds3.signin_days, total.toString())
        val spannableString = SpannableString(string)

        // A GradientSpan2 built from the profile_rewardStart and profile_rewardEnd colors covers
        // the whole formatted string.
        spannableString.setSpan(
            GradientSpan2(
                listOf(
                    resources.getColor(ColorRes3.profile_rewardStart),
                    resources.getColor(ColorRes3.profile_rewardEnd)
                )
            ), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(spannableString)
        binding.rewardText.text = builder
        // Applies the reward binding set above right away instead of waiting for the next frame.
        binding.executePendingBindings()
        initReward(7)
    }

}
