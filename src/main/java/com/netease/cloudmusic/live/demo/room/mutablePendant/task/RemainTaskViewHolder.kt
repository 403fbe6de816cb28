/*
 * Renders a RemainTask list item by setting the shared MutablePendantViewModel, the session
 * profile and a click listener on a data-binding layout. The item's own fields are passed only to
 * super.render. Clicks on remainTaskContainer log an event tagged with the current live room
 * number and a task pendant resource.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.task

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.RemainTaskPluginBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.ActionEvent
import unnamed.ItemClickListener

class RemainTaskViewHolder(val binding: RemainTaskPluginBinding) : TypeBindingViewHolder<RemainTask, RemainTaskPluginBinding>(binding) {
    /**
     * The view model is fetched lazily on the first render, from the store given by
     * ViewModelStoreHolder(0).
     */
    private val remainTaskVm by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(MutablePendantViewModel::class.java)
    }

    val detailVm by lazy {
        RoomDetailViewModel.instance()
    }

    /**
     * Only the remainTaskContainer id is handled, so any other view using this listener does
     * nothing. The room number is read when the click happens, so the log gets the room that is
     * current at that moment.
     */
    val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.remainTaskContainer -> {
                ActionEvent.getInstance().doLog(it) {
                    setMspm("26.P57.S000.M000.K201.13608")
                    putExtra("module_inner_position", "1")
                    appendBIResource(resourceId = detailVm.currentLiveRoomNo.toString(), resourceType = "liveroomno")
                    appendBIResource(resourceId = "task", resourceType = "pendant")
                }
            }
        }
    }

    override fun render(item: RemainTask, position: Int, listener: ItemClickListener<RemainTask>?) {
        super.render(item, position, listener)
        // The container is made visible on every render, whatever the item holds.
        binding.container.visibility = View.VISIBLE
        binding.pendantViewModel = remainTaskVm
        binding.profile = Session.instance.profile
        binding.clickListener = clickListener
    }
}
