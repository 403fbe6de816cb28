/*
 * Shows a room's online-user strip: a count label and a horizontal list of profiles, both fed by
 * the sync view model. The strip appears only when the room is entered and neither the game mic
 * nor PK needs the space. Four observers registered in init all lead to one visibility check that
 * reads current values. onBind sets up the list, its click handlers and the data observers.
 * Tapping the count opens the online dialog, and tapping a profile opens that user's detail
 * dialog; each tap also logs an event.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.databinding.TextRecyclerBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ActionEvent
import unnamed.LayoutIds
import unnamed.RoomEntryState
import unnamed.RtlUtils
import unnamed.ViewHost
import unnamed.showOrHide

class OnlineListPlugin(
    private val parentBinding: LiveInfoLayoutBinding,
    locator: ViewHost,
    private val fragment: Fragment
) : PluginBase<TextRecyclerBinding, String>(locator, fragment) {

    /**
     * A single adapter is kept for the plugin's lifetime; onBind maps every Profile row to
     * RoomOffMicItemHolder.
     */
    private val adapter = DiffListAdapter<Profile>()
    private val roomDetailViewModel = RoomDetailViewModel.instance()
    private val syncViewModel by lazy {
        SyncViewModel.create()
    }

    private val gameMicViewModel by lazy {
        RoomGameMicViewModel.obtain()
    }

    private val pkInfoViewModel by lazy {
        PkInfoViewModel.create()
    }

    init {
        // These observers use the fragment's view lifecycle, so the plugin must be built after the
        // fragment's view exists.
        roomDetailViewModel.roomInfoDisplayLive.observe(fragment.viewLifecycleOwner) {
            onRoomDetailChanged(it)
        }
        gameMicViewModel.micEnabled.observe(fragment.viewLifecycleOwner) {
            onGameMicChanged(it)
        }
        pkInfoViewModel.stateLiveData.observe(fragment.viewLifecycleOwner) {
            onPkStateChanged(it)
        }
        // Each of the four callbacks ignores its emitted value and recomputes visibility from the
        // current state.
        pkInfoViewModel.pkEnabledLiveData.observeWithNoStick(fragment.viewLifecycleOwner) {
            onPkEventChanged(it)
        }
    }

    /**
     * Null values count as false. For example, entered with mic off and no PK to finish shows both
     * the container and the plugin. Entered with mic on sets the container to GONE and hides the
     * plugin. Not entered only hides the plugin.
     */
    private fun updatePluginVisibility() {
        val micEnabled = gameMicViewModel.micEnabled.value ?: false
        val enter = roomDetailViewModel.roomInfoDisplayLive.value?.enter ?: false
        // Any exception thrown here, including one from shouldFinishPk, is swallowed, and
        // visibility is left as it was.
        runCatching {
            if (enter && !micEnabled && !pkInfoViewModel.shouldFinishPk()) {
                // A plugin that was released stays hidden, and the container is left
                // unchanged.
                if (!isReleased()) {
                    parentBinding.onlineListPlugin.visibility = View.VISIBLE
                    showOrHide(true, "")
                }
            } else {
                // The container is collapsed only after entry; before entry its visibility is not
                // touched.
                if (enter) {
                    parentBinding.onlineListPlugin.visibility = View.GONE
                }
                showOrHide(false, "")
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.room_online_list_plugin
    }

    override fun onBind(binding: TextRecyclerBinding) {
        super.onBind(binding)
        binding.text.setOnClickListener {
            onAddClick(it)
        }
        binding.list.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(OnlineListItemDecoration())
        adapter.registerTypeSelector(Profile::class.java) {
            RoomOffMicItemHolder::class.java
        }
        adapter.setItemClickListener { v, i, dt ->
            onItemClick(v, i, dt)
        }
        // Unlike the init observers, the data observers are tied to the plugin's own lifecycle
        // owner.
        syncViewModel.topListLive.observe(lifecycleOwner()) {
            updateList(it)
        }
        syncViewModel.onlineCountLive.observe(lifecycleOwner()) {
            updateCount(binding, it)
        }
    }

    private fun onAddClick(view: View) {
        OnlineDialog.show(fragment.requireActivity())
        ActionEvent.get().doLog {
            mspm = "26.P57.S000.M000.K314.20945"
        }
    }

    /**
     * The dialog needs an attached activity, but the event is logged even when there is none.
     */
    private fun onItemClick(view: View, position: Int, profile: Profile) {
        val activity = fragment.activity
        if (activity != null) {
            UserDetailDialog.show(activity, profile.userId)
        }
        ActionEvent.get().doLog {
            mspm = "26.P57.S000.M000.K316.20947"
        }
    }

    private fun updateList(list: List<Profile>) {
        adapter.submitList(list)
    }

    /**
     * Null or negative counts display as "0"; for example, -1 shows "0" and 25 shows "25".
     */
    private fun updateCount(binding: TextRecyclerBinding, count: Int?) {
        if (count == null || count < 0) {
            binding.text.text = "0"
        } else {
            binding.text.text = count.toString()
        }
    }

    private fun onRoomDetailChanged(state: RoomEntryState?) {
        updatePluginVisibility()
    }

    private fun onGameMicChanged(enabled: Boolean?) {
        updatePluginVisibility()
    }

    private fun onPkStateChanged(state: StateMeta?) {
        updatePluginVisibility()
    }

    private fun onPkEventChanged(enabled: Boolean?) {
        updatePluginVisibility()
    }

    /**
     * Adds a 16dp gap after every item, including the last. The gap is on the right in
     * left-to-right layouts and on the left in right-to-left layouts.
     */
    class OnlineListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (RtlUtils.isRtl()) {
                outRect.left = DimensionUtils.dpToPx(16.0f)
            } else {
                outRect.right = DimensionUtils.dpToPx(16.0f)
            }
        }
    }
}
