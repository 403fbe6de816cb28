/*
 * Fills one couple row from a CpCottageInfoMeta through the data-binding class
 * CpPairUserInfoBinding. bind sets the binding's userIds, cpInfo and click listener, builds the
 * subtitle text, and then places both users' avatars. A click hands the clicked view and the bound
 * meta to clicker. Each avatar goes to a side by gender: male on the left, female on the right.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

import com.netease.appcommon.ui.BindingAdapters
import com.netease.cloudmusic.live.demo.databinding.CpPairUserInfoBinding

import unnamed.bindAvatarFrameMirror

class CpPairViewHolder(
    private val binding: CpPairUserInfoBinding,
    private val clicker: (View, CpCottageInfoMeta) -> Unit
) : CpCottageViewHolder(binding.root) {


    override fun bind(meta: CpCottageInfoMeta) {
        binding.userIds = intArrayOf(RELATION_NAME_COUPLE, RELATION_NAME_CP)
        binding.cpInfo = meta
        // A fresh listener on each bind captures the current meta, so a recycled holder reports
        // the row it shows now.
        binding.clickListener = View.OnClickListener {
            clicker(it, meta)
        }
        val roomLevelName = kotlin.run {
            // Only unlock == true adds the level prefix; false and null both show the plain name.
            // Example: roomLevel 3, roomSecondLevel 2 and name X give "Lv.3-2 · X", with the
            // prefix bold.
            if (meta.unlock == true) {
                val spannable = SpannableStringBuilder(
                    "Lv.${meta.roomLevel}-${meta.roomSecondLevel} · "
                ).apply {
                    // INCLUSIVE_EXCLUSIVE over the prefix alone means the name appended after it
                    // stays regular weight.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        this.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                spannable.append(meta.roomLevelName ?: "")
            } else {
                meta.roomLevelName ?: ""
            }
        }
        binding.subtitle.text = roomLevelName
        bindAvatars(meta)
    }

    private fun bindAvatars(meta: CpCottageInfoMeta) {
        // userInfo is placed first, so when both users share a gender, the target user's avatar
        // ends up in that slot.
        meta.userInfo?.let {
            if (it.isFemale) {
                loadFemaleAvatar(it.avatarImgUrl)
            } else {
                loadMaleAvatar(it.avatarImgUrl)
            }
        }
        meta.targetUserInfo?.let {
            if (it.isFemale) {
                loadFemaleAvatar(it.avatarImgUrl)
            } else {
                loadMaleAvatar(it.avatarImgUrl)
            }
        }
    }

    /**
     * Used for every user whose isFemale is false, including one with null gender.
     */
    private fun loadMaleAvatar(avatarUrl: String?) {
        BindingAdapters.setAvatarUrl(binding.leftAvatar, avatarUrl)
        binding.leftAvatar.bindAvatarFrameMirror(
            "https://assets.example/obj/avatar/frame_male.png",
            true,
            true
        )
    }

    private fun loadFemaleAvatar(avatarUrl: String?) {
        BindingAdapters.setAvatarUrl(binding.rightAvatar, avatarUrl)
        binding.rightAvatar.bindAvatarFrameMirror(
            "https://assets.example/obj/avatar/frame_female.png",
            true,
            true
        )
    }


    companion object {
        private const val RELATION_NAME_CP = 2

        private const val RELATION_NAME_COUPLE = 0
    }
}
