/*
 * Binds one Profile into a row of the online list. It picks a role label, hands the profile to the
 * layout binding and sets click handlers for the avatar and family tag. The role checks read the
 * shared room detail view model and the activity's family admin view model.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import android.net.Uri
import android.view.View
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.databinding.LiveUserInfoBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import unnamed.FamilyAdminViewModel
import unnamed.ItemClickListener
import unnamed.StringResourceIds5
import unnamed.findActivity

class OnlineListItemHolder(private val binding: LiveUserInfoBinding) : TypeBindingViewHolder<Profile, LiveUserInfoBinding>(binding) {

    private val roomVm: RoomDetailViewModel by lazy {
        RoomDetailViewModel.instance()
    }
    /**
     * Resolved when the holder is built, so the row's view must already belong to an activity
     * context or the !! throws.
     */
    private val adminVm = FamilyAdminViewModel.obtain(binding.root.findActivity()!!)
    override fun render(data: Profile?, position: Int, listener: ItemClickListener<Profile>?) {
        super.render(data, position, listener)
        // The creator check comes first, so a creator who is also a family member gets the owner
        // or host label, not admin; isAnchor picks the owner text when true.
        if (roomVm.creatorProfile.value?.userId == data?.userId) {
            binding.idText.visibility = View.VISIBLE
            binding.idText.text =
                context.getString(if (roomVm.isAnchor) StringResourceIds5.chatRoom_familyOwner else StringResourceIds5.chatRoom_host)
        } else if (adminVm.isFamilyMember(data?.userId)) {
            binding.idText.visibility = View.VISIBLE
            binding.idText.text = context.getString(StringResourceIds5.chatRoom_admin)
        } else {
            binding.idText.visibility = View.GONE
        }
        binding.setProfile(data)
        // Listeners are reset on every render so a recycled row acts on its current profile; each
        // click does nothing if the user id or the activity is missing.
        binding.avatar.setOnClickListener {
            data?.userId?.let { userId ->
                binding.root.findActivity()?.let { activity ->
                    UserDetailDialog.show(activity, userId)
                }
            }
        }
        binding.familyTag.setOnClickListener {
            val familyId = data?.family?.familyId
            // Example: familyId 42 yields the mapped page URL with liveRoomNo=42 appended; a
            // missing family sends an empty value.
            val liveRoomNo = familyId?.toString() ?: ""
            val url = WebUrlResolver.resolveMappedUrl("h5_roomInfo")
            val uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("liveRoomNo", liveRoomNo)
                .build()
            KRouter.routeInternal(context, uri)
        }
    }
}
