/*
 * Shows the team's online members and visitors as two lists fed by the activity-scoped
 * TeamMessageDetailViewModel. Construction starts observing canSendLive and passes each value to
 * showOrHide; this is the same flag the header's online-count click toggles. onBind registers the
 * item view holder for both adapters and observes the online data. Only SUCCESS events update the
 * UI, setting the adapters, the item spacing, the empty placeholders and then the lists. Other
 * statuses leave the previous content on screen.
 */
package com.netease.bae.message.impl.team.plugins.header

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.TeamOnlineLayoutBinding
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.message.impl.team.vm.TeamOnlineData
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.DataEventType
import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.gone
import unnamed.visible

class TeamOnlinePlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<TeamOnlineLayoutBinding, TeamOnlineData>(locator, host){

    private val memberAdapter = DiffListAdapter<OnlineSingleMeta>()
    private val touristAdapter = DiffListAdapter<OnlineSingleMeta>()

    /**
     * requireActivity throws if the fragment is not attached, so the first access, made here from
     * init, must happen while it is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(TeamMessageDetailViewModel::class.java)
    }

    init {
        viewModel.canSendLive.observe(host){ showOrHide(it) }
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_team_online_plugin

    override fun onBind(binding: TeamOnlineLayoutBinding) {
        super.onBind(binding)
        memberAdapter.registerTypeSelector(
            OnlineSingleMeta::class.java
        ) { TeamOnlineViewHolder::class.java }
        touristAdapter.registerTypeSelector(
            OnlineSingleMeta::class.java
        ) { TeamOnlineViewHolder::class.java }
        // loadOnlineData may return null. In that case nothing is observed and the lists are never
        // filled.
        viewModel.loadOnlineData()?.observe(host){ data ->
            if(data.status == DataEventType.SUCCESS){
                binding.group.adapter = memberAdapter
                binding.setData(data.data)
                // This decoration is added only once, on the first SUCCESS event.
                if (binding.group.itemDecorationCount == 0) binding.group.addItemDecoration(object: RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.right = DimensionUtils.dpToPx(24f)
                    }
                })
                binding.vivistor.adapter = touristAdapter
                // This uses the same once-only guard as the member list, so repeated SUCCESS
                // events don't stack another 24dp right offset on each item.
                if (binding.vivistor.itemDecorationCount == 0) binding.vivistor.addItemDecoration(object: RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.right = DimensionUtils.dpToPx(24f)
                    }
                })
                // A null list compares as null == true, which is false, so the placeholder is
                // hidden. Only a list that is present but empty shows it.
                if(data.data?.memberList?.isEmpty() == true){
                    binding.groupEmpty.visible()
                }else{
                    binding.groupEmpty.gone()
                }
                if(data.data?.touristList?.isEmpty() == true){
                    binding.visitorEmpty.visible()
                }else{
                    binding.visitorEmpty.gone()
                }
                // The lists are submitted after the placeholders are set, and a null list is
                // handed to the adapter as it is.
                memberAdapter.submitList(data.data?.memberList)
                touristAdapter.submitList(data.data?.touristList)

            }
        }
    }
}
