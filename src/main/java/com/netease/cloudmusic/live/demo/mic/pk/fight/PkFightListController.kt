/*
 * Drives a horizontal fight list and a separate current-fight item from two LiveData streams of
 * the view model. Attack-list updates go to the adapter, and each non-null current-fight meta is
 * bound into a lazily created soldier binder on the status view. The list adapter and that binder
 * share one click listener, so an avatar click in either opens the user detail dialog. A data
 * observer scrolls back to the first position whenever the list changes from index 0, and the
 * owner must call onDestroy to unregister it.
 */
package com.netease.cloudmusic.live.demo.mic.pk.fight

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.databinding.RecyclerLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import unnamed.ItemClickListener
import unnamed.PkFightAdapter
import unnamed.ViewIds5

/**
 * Controller for the PK fight-list RecyclerView.
 *
 * Constructor dependencies:
 *  - [host]:   Fragment — provides [requireContext] and [requireActivity] for [UserDetailDialog.show].
 *  - [binding]: RecyclerLayoutBinding — provides the inflated root + RecyclerView.
 */
class PkFightListController(
    private val host: Fragment,
    val binding: RecyclerLayoutBinding,
    private val pluginOwner: LifecycleOwner
) {

    private val viewModel by lazy { PkInfoViewModel.create() }

    private var adapter: PkFightAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var fightItemHolder: PkFightSoldierBinder? = null

    // Shared by the list adapter and the current fight item: opens the user's detail
    // dialog when an avatar is clicked.
    private val itemAction = ItemClickListener<PkGroundFightMeta> { view, _, meta ->
        if (view.id == ViewIds5.avatar) {
            // A missing user or userId makes the click do nothing.
            meta.user?.userId?.let { userId ->
                UserDetailDialog.show(host.requireActivity(), userId)
            }
        }
    }

    // Scroll-to-top observer: registered once in [init], removed in [onDestroy].
    private val scrollObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only changes that begin at index 0 scroll the list, so updates further along leave
            // the user's scroll position alone.
            if (positionStart == 0) layoutManager?.scrollToPosition(0)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * setupRecycler runs before the observers are attached, because LiveData holding a value
     * delivers it on observe and submitItems needs the adapter to exist already.
     */
    init {
        setupRecycler()
        adjustListWidth()
        viewModel.atkListLiveData.observe(pluginOwner) { submitItems(it) }
        viewModel.currentFightLiveData.observe(pluginOwner) { onMetaChanged(it) }
        bindPreDraw()
    }

    /** Unregisters the scroll observer from the adapter. */
    fun onDestroy() {
        // Pairs with the registration in setupRecycler; the adapter itself stays attached to the
        // RecyclerView.
        adapter?.unregisterAdapterDataObserver(scrollObserver)
    }

    /** Registers a one-shot pre-draw listener on the fight item container. */
    private fun bindPreDraw() {
        OneShotPreDrawListener.add(binding.statusView.container) {
        }
    }

    // ---------------------------------------------------------------------------------
    // Private implementation
    // ---------------------------------------------------------------------------------

    private fun showFightItem(meta: PkGroundFightMeta) {
        // The binder is built on the first non-null meta and reused for every later one.
        if (fightItemHolder == null) {
            fightItemHolder = PkFightSoldierBinder(binding.statusView, pluginOwner)
        }
        fightItemHolder?.bindItem(meta, itemAction)
    }

    private fun setupRecycler() {
        adapter = PkFightAdapter(itemAction).also {
            it.registerAdapterDataObserver(scrollObserver)
        }
        binding.list.adapter = adapter
        // Not reversed, so position 0 sits at the start edge, which is where scrollObserver brings
        // the list back to.
        layoutManager = LinearLayoutManager(host.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.setHorizontalFadingEdgeEnabled(true)
        binding.list.setFadingEdgeLength(dp(16))
    }

    private fun adjustListWidth() {
        val params = binding.list.layoutParams
        // list width = device screen width − 219dp.
        params.width = DimensionUtils.getScreenWidth(binding.root.context) - dp(219)
        binding.list.layoutParams = params
    }

    private fun submitItems(list: List<PkGroundFightMeta>?) {
        adapter?.submitList(list)
    }

    private fun onMetaChanged(meta: PkGroundFightMeta?) {
        // A null meta keeps whatever fight item was bound last.
        if (meta == null) return
        showFightItem(meta)
    }
}
