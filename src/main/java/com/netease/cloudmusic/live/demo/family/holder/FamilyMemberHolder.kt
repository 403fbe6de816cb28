/*
 * Binds one FamilyMember into an avatar cell of the family card's member strip and opens that
 * member's profile on tap. bind loads the avatar and installs a debounced listener. openProfile
 * reports an analytics event, then sends a router request carrying the user id, a profile source
 * and the user object.
 */
package com.netease.cloudmusic.live.demo.family.holder

import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.FamilyMemberItemBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyMember
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ProfileSource
import unnamed.RouterConst
import unnamed.ServiceLocator

class FamilyMemberHolder(private val binding: FamilyMemberItemBinding) :
    NovaRecyclerView.NovaViewHolder(binding.root) {

    fun bind(item: FamilyMember?) {
        // A null item returns early, so the cell keeps the image and listener from its previous
        // bind.
        if (item == null) {
            return
        }

        binding.avatar.apply {
            ServiceLocator.instance.getService(IImage::class.java).loadImage(binding.avatar, item.userBase?.avatarImgUrl)
            setOnDebounceClickListener { openProfile(this, item, it) }
        }
    }

    private fun openProfile(avatar: CommonSimpleDraweeView, item: FamilyMember, it: View) {
        ActionEvent.getInstance().report {
            setMspm("26.P55.S48.M000.K350.21444")
            appendBIResource(
                resourceId = item.familyId.toString(),
                resourceType = "liveroomno",
            )
        }
        val request = UriRequest(avatar.context, RouterConst.getUri(listOf("profile/detail")))
        // If userBase is null, both the userId and profile extras are put as null.
        request.putExtra("userId", item.userBase?.userId)
        request.putExtra("profile_source", ProfileSource.Normal.value)
        request.putExtra("profile", item.userBase)
        KRouter.route(request)
    }
}
