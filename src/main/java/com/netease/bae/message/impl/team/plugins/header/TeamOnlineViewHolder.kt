/*
 * Binds one online user's avatar and routes taps on it. The tap picks a destination at click time:
 * a party room when the user is on a mic, the own profile when it is the signed-in user, and
 * otherwise the team user card. The user card also needs the group id from the activity-scoped
 * view model.
 */
package com.netease.bae.message.impl.team.plugins.header

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ItemOnlineSingleBinding
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import unnamed.ItemClickListener
import unnamed.RouterConst

class TeamOnlineViewHolder(private val binding: ItemOnlineSingleBinding):
    TypeBindingViewHolder<OnlineSingleMeta, ItemOnlineSingleBinding>(binding){

    private val vm by lazy {
        // Assumes the row's context is a FragmentActivity, so the view model is shared with the
        // header and online plugins.
        ViewModelProvider(binding.root.context as FragmentActivity).get(TeamMessageDetailViewModel::class.java)
    }

    override fun render(meta: OnlineSingleMeta?, position: Int, listener: ItemClickListener<OnlineSingleMeta>?) {
        super.render(meta, position, listener)
        binding.setMeta(meta)
        binding.avatar.setOnClickListener {
            // Example: onMicRoomNo 7 routes to party/room with liveRoomNo=7. Only 0 falls through
            // to the profile checks.
            if(meta?.onMicRoomNo != 0){
                val url = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
                    .appendQueryParameter("liveRoomNo", meta?.onMicRoomNo.toString())
                    .build().toString()
                KRouter.routeInternal(context, url)
            }else if(meta.userId.toString() == Session.userId){
                val url = RouterConst.getUri(arrayListOf("profile/detail")).buildUpon()
                    .appendQueryParameter("userId", "${meta.userId}")
                    .build().toString()
                KRouter.routeInternal(itemView.context, url)

            }else{
                val url = RouterConst.getUri(arrayListOf("team/userCard")).buildUpon()
                    .appendQueryParameter("userId", "${meta.userId}")
                    .appendQueryParameter("groupId", "${vm.sessionIdValue.value}")
                    .build().toString()
                KRouter.routeInternal(itemView.context, url)
            }

        }
    }
}
