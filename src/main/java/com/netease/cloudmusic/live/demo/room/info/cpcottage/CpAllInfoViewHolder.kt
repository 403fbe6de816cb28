/*
 * Fills the combined card of a CP cottage list from one CpCottageInfoMeta. bind sets the
 * data-binding variables, builds the level line, formats the member count, and then loads up to
 * three avatars. Any click on the card goes to the constructor's lambda with the meta bound at
 * that moment.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.netease.appcommon.ui.BindingAdapters
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.UserInfoAllBinding

class CpAllInfoViewHolder(
    private val binding: UserInfoAllBinding,
    private val clicker: (View, CpCottageInfoMeta) -> Unit,
) : CpCottageViewHolder(binding.root) {

    /**
     * Sends the clicked view and its meta on to the adapter's click lambda.
     */
    private fun dispatchClick(holder: CpCottageViewHolder, meta: CpCottageInfoMeta, view: View) {
        clicker(view, meta)
    }

    // Only the first three users get an avatar slot.
    private fun loadAvatars(meta: CpCottageInfoMeta) {
        // A null list counts as size 0, so no avatar is set. A list of five users is cut to
        // indices 0 to 2.
        val avatars = if ((meta.targetUserCpRoomList?.size ?: 0) > 3)
            meta.targetUserCpRoomList?.subList(0, 3) else meta.targetUserCpRoomList
        avatars?.forEachIndexed { index, info ->
            when(index) {
                0 -> BindingAdapters.setAvatarUrl(binding.avatarOne, info?.avatarImgUrl)
                1 -> BindingAdapters.setAvatarUrl(binding.avatarTwo, info?.avatarImgUrl)
                2 -> BindingAdapters.setAvatarUrl(binding.avatarThree, info?.avatarImgUrl)
            }
        }
    }

    override fun bind(meta: CpCottageInfoMeta) {
        binding.seatIndexes = intArrayOf(0, 2)
        binding.cottageInfo = meta
        // A new listener is made on each bind, so a reused view reports the item it shows now, not
        // an older one.
        binding.clickListener = View.OnClickListener { v ->
            dispatchClick(this, meta, v)
        }
        // A null or false targetUnlock takes the else branch, which shows only the level name.
        if (meta.targetUnlock == true) {
            // For example, level 3 and second level 2 give "Lv.3-2 · ".
            val level = "Lv.${meta.targetUserHighestCpRoomLevel}-${meta.targetUserHighestCpRoomSecondLevel} \u00b7 "
            binding.levelText.text = SpannableStringBuilder(level).apply {
                // Only the prefix is bold. The span is exclusive at its end, so the name appended
                // after it is not bold.
                setSpan(StyleSpan(Typeface.BOLD), 0, level.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(meta.targetUserHighestCpRoomLevelName ?: "")
            }
        } else {
            binding.levelText.text = meta.targetUserHighestCpRoomLevelName ?: ""
        }
        binding.nameText.text = binding.root.context.getString(
            R.string.roomInfo_cp_cottage_person_num, meta.targetUserCpCount.toString()
        )
        loadAvatars(meta)
    }
}
