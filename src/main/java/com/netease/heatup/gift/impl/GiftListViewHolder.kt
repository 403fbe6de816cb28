/*
 * Binds one gift or pack tab of a gift panel to a four-column RecyclerView grid and keeps it in
 * step with panel lists from GiftManager. The init block sets up the grid, adapter and LiveData
 * observers, then starts an initial load through the gift controller for packType 0 or the pack
 * controller for any other type. Incoming lists pass through onPanelItemsChanged and submitItems
 * into applyItems, which diffs them into the adapter, picks a selected position and scrolls to it.
 * The current selection moves from packLiveData into the shared PanelViewModel's packItems map,
 * keyed by packType. Item clicks open pages chosen by the item's kind.
 */
package com.netease.heatup.gift.impl

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.heatup.gift.impl.databinding.GiftListBinding
import com.netease.heatup.gift.impl.meta.TurnTable
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.heatup.gift.impl.pack.PackRedPointHelper
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PartyUserLite
import com.netease.play.gift.meta.Source

import kotlinx.coroutines.launch

import unnamed.ActionEvent
import unnamed.AppPreferences
import unnamed.GiftDiffCallback
import unnamed.GiftPackAdapter
import unnamed.GiftPropertyItem
import unnamed.GiftTargetHelper
import unnamed.ItemClickListener
import unnamed.ObservableFlagHolder
import unnamed.isRegularPack
import unnamed.ServiceFacade

internal class GiftListViewHolder(
    private val host: Fragment,
    val binding: GiftListBinding,
    private val source: Source,
    private val packType: Int,
    private val selectedId: Long,
    private val scene: String,
) {
    /**
     * Scoped to the host fragment, so every holder built on the same fragment shares this view
     * model and its packItems map.
     */
    private val viewModel = ViewModelProviders.of(host).get(PanelViewModel::class.java)
    private val packLiveData = MutableLiveData<PackItem>()
    /**
     * Stays -1 until applyItems first runs; after that it lets the selection fallback tell a list
     * that shrank from one that was empty before.
     */
    private var previousCount = -1

    /**
     * 礼物item点击事件
     */
    private val itemClickListener = ItemClickListener { v: View?, position: Int, packItem: PackItem ->
            val view = host.activity ?: return@ItemClickListener
            // The handler returns early when the host has no activity, then branches on what kind
            // of packable the item holds.
            val packable = packItem.packable
            // With no selected profile the userId parameter is still appended, but as an empty
            // string.
            val userId = viewModel.selectedProfile.value?.userId ?: ""
            if (packable is TurnTable) {
                val uri =
                    Uri.parse(packable.lotteryPageUrl).buildUpon().appendQueryParameter("userId", userId)
                        .build()
                KRouter.routeInternal(view, uri)
            } else if (packable is Gift) {
                // realType 3 opens the turn entry URL from the remote service, and nothing happens
                // when that entry or its url is null.
                if (packItem.realType == 3) {
                    host.context?.let {
                        ServiceFacade.get(IGiftRemoteService::class.java).turnEntry()?.url?.let { url ->
                            if (source.source == "P2P") {
                                // runCatching swallows any exception from URL building or routing,
                                // so a bad URL is ignored instead of crashing the click.
                                runCatching {
                                    val uri =
                                        Uri.parse(url).buildUpon()
                                            .appendQueryParameter("scene", "p2p")
                                            .appendQueryParameter("userId", userId)
                                            .build()
                                    KRouter.routeInternal(it, uri)
                                }
                            } else {
                                ServiceFacade.get(IPartyService::class.java).openUrlWithLiveInfo(it, url)
                            }
                        }
                    }
                } else if (packItem.realType == 4) {
                    // realType 4 opens the mapped outfit page and reports the click, and any
                    // failure is swallowed.
                    runCatching {
                        host.context?.let {
                            val uri =
                                Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_outfit"))
                            KRouter.routeInternal(it, uri)
                            ActionEvent.instance.report(v) {
                                setMspm("26.P57.S000.M36.K286.20401")
                            }
                        }
                    }
                } else if (packable.giftType == 402) {
                    // The key includes the session user id, so the lucky-gift modal is shown once
                    // per account on this device.
                    val lucky_gift_first_show_modal =
                        "lucky_gift_${Session.instance.userId}"
                    val first: Boolean =
                        AppPreferences.getValue(lucky_gift_first_show_modal, false)
                    // If validateGiftTargets returns true, the handler exits before routing and
                    // before the flag is stored, so the modal is offered again on the next click.
                    if (!first) {
                        //对全麦 检查所选用户
                        if (GiftTargetHelper.validateGiftTargets(viewModel)) {
                            return@ItemClickListener
                        }
                        val sourceName = source.source
                        // The user ids are joined with commas, so users "11" and "22" give
                        // targetUserId=11,22.
                        val missingUsers: List<PartyUserLite> =
                            GiftTargetHelper.buildPartyUsers(viewModel)
                        val builder =
                            Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_luckyBoxModal")).buildUpon()
                                .appendQueryParameter("giftId", packable.id.toString())
                                .appendQueryParameter(
                                    "targetUserId",
                                    missingUsers.map { it.userIdStr }.joinToString(",")
                                )
                        // Only voice room and family group chat sources add source and bizId to
                        // the modal URL.
                        if ("VOICE_ROOM" == sourceName
                            || "FAMILY_GROUP_CHAT" == sourceName
                        ) {
                            builder.appendQueryParameter("source", source.source)
                                .appendQueryParameter("bizId", source.sourceId)
                        }
                        builder.appendQueryParameter("scene", scene)
                        val targetUrl = builder.build().toString()
                        KRouter.routeInternal(host.requireActivity(), targetUrl)
                        // The flag is written only after routing, which stops the modal from
                        // opening again for this account.
                        AppPreferences.putValue(lucky_gift_first_show_modal, true)
                    }
                }
            }

            // Makes Unit the lambda's result whichever branch ran.
            Unit
        }
    /**
     * The flag is set in applyItems and bound to the layout through setViewData in init.
     */
    private val emptyState = ObservableFlagHolder()
    /**
     * Shares packLiveData with the adapter, and init copies each value posted there into
     * viewModel.packItems.
     */
    private var adapter =
        GiftPackAdapter(packType, packLiveData, binding.recyclerView, itemClickListener, source)

    /**
     * Reassigns value instead of only changing the map, so observers of packItems are notified; a
     * null selection is stored as a null entry for this packType.
     */
    private fun storeSelectedItem(selected: PackItem?) {
        viewModel.packItems.apply {
            value = (value ?: LinkedHashMap()).apply {
                put(packType, selected)
            }
        }
    }

    /**
     * Called with null right after the signal is reset below, and returns at once in that case.
     */
    private fun onPackUpdated(property: GiftPropertyItem?) {
        if (property == null) {
            return
        }
        // Linear search for the updated gift among the items shown; find stays -1 when it is not
        // present.
        var find = -1
        val models = adapter.items
        for (i in models.indices) {
            if (property.giftId == models[i].id) {
                find = i
                break
            }
        }
        GiftManager.packController.updateSignal.value = null

        // A known item only needs its row refreshed, while an unknown one forces a full resubmit
        // from the cached panel list.
        if (find >= 0) {
            binding.container.visibility = View.GONE
            adapter.notifyItemChanged(find)
        } else {
            val list = GiftManager.getPanelLiveData(packType).value
            if (list != null) {
                submitItems(list)
            }
        }
    }

    /**
     * Runs when the selected tab id changes, and republishes this tab's current selection only
     * when that id equals this packType.
     */
    private fun onTypeChanged(type: Int?) {
        if (type != null && type == packType) {
            val item = packLiveData.value
            viewModel.packItems.apply {
                value = (value ?: LinkedHashMap()).apply {
                    put(type, item)
                }
            }
        }
    }

    /**
     * The empty-state container can only become visible on packType 1.
     */
    private fun updateEmptyState(it: Boolean) {
        if (packType == 1) {
            binding.container.visibility = if (it) View.VISIBLE else View.GONE
        } else {
            binding.container.visibility = View.GONE
        }
    }

    private fun onPanelItemsChanged(list: ArrayList<PackItem>) {
        if (packType == 1) {
            // none returns true for an empty list, so an empty pack, or one with only zero-count
            // items, marks the panel empty.
            viewModel.packEmpty.value = list.none { it.property.num > 0 }
            PackRedPointHelper().showRedPointIfNeeded(list) {
                viewModel.viewModelScope.launch {
                    viewModel.sendFlow.emit(true)
                }
            }
        }
        submitItems(list)
    }

    private fun submitItems(list: ArrayList<PackItem>) {
        binding.recyclerView.hideLoading()
        // Updating the adapter during a layout pass throws, so the update waits for the next
        // pre-draw; the listener removes itself and retries, which can defer once more if layout
        // is still running.
        if (binding.recyclerView.isComputingLayout) {
            //binding.recyclerView布局中更新 会导致Cannot call this method while RecyclerView is computing a layout or scrolling
            //error
            binding.recyclerView.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    val vto = binding.recyclerView.viewTreeObserver
                    if(vto.isAlive) {
                        vto.removeOnPreDrawListener(this)
                        submitItems(list)
                    }
                    // Returning true lets the current frame draw whether or not the retry
                    // happened.
                    return true
                }
            })
        } else {
            applyItems(list)
        }
    }

    private fun applyItems(list: ArrayList<PackItem>) {
        // Reflects the raw list before filtering, so a pack list holding only zero-count items is
        // not flagged empty here.
        emptyState.flag.set(list.isEmpty())
        val originalCount = adapter.itemCount
        var selectPosition = 0
        var selectElement = false

        val data = adapter.items
        var remove: ArrayList<PackItem> = list
        // Tabs other than 0 drop items whose count is zero or below.
        if (packType != 0) {
            remove = ArrayList(list.filter { it.property.num > 0 })
        }
        // The diff compares a copy of the old items with the new list before data is changed in
        // place, then the updates are sent to the adapter.
        val diff = DiffUtil.calculateDiff(GiftDiffCallback(ArrayList(data), remove))
        data.clear()
        data.addAll(remove)
        diff.dispatchUpdatesTo(adapter)
        var selectId = selectedId
        // A selectedId of 0 means none was given, so the last id remembered for this source and
        // tab is used.
        if (selectId == 0L) {
            selectId = GiftManager.getLastId(source.source, packType)
        }
        var forceShowNewTag = false
        // Stops at the first regular pack item whose id matches; packType 1 compares packable.id,
        // other tabs the item id. Because of the break, forceShowNewTag only sees items before the
        // match.
        for ((index, it) in remove.withIndex()) {
            if (it.realType == 3) {
                forceShowNewTag = true
            }
            if (packType == 1) {
                val packable = it.packable
                if (packable != null && packable.id == selectId && it.isRegularPack()) {
                    selectPosition = index
                    selectElement = true
                    break
                }
            } else if (it.id == selectId && it.isRegularPack()) {
                selectPosition = index
                selectElement = true
                break
            }
        }
        // With no match on packType 1, a list that shrank after earlier data gets -1; otherwise
        // position 1, or 2 if a realType 3 item was seen. Example: previousCount 5, 5 items before
        // and 4 after gives -1, while the first load gives 1 or 2.
        if (!selectElement && packType == 1) {
            selectPosition =
                if (previousCount > 0 && originalCount > adapter.itemCount) {
                    -1
                } else 0
            if (selectPosition == 0) {
                selectPosition = if (forceShowNewTag) 2 else 1
            }
        }

        adapter.selectPosition(selectPosition)
        previousCount = adapter.itemCount
        // A changed item count also triggers a full refresh on top of the diff updates.
        if (originalCount != adapter.itemCount) {
            adapter.notifyDataSetChanged()
        }
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            selectPosition, 0
        )
    }

    init {
        // Four spans per row, which PackItemDecoration's position >= 4 check depends on.
        val manager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.run {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = this@GiftListViewHolder.adapter
            // Setting the item animator to null turns off change animations when rows refresh.
            itemAnimator = null
        }
        if (packType == 1) {
            binding.recyclerView.addItemDecoration(
                PackItemDecoration()
            )
        }

        // Starting from an empty list makes the first applyItems diff against nothing.
        adapter.setItems(arrayListOf())
        GiftManager.getPanelLiveData(packType, source.source).observe(host, ::onPanelItemsChanged)

        binding.setViewData(emptyState)
        // Needs packItems to be a MediatorLiveData; each packLiveData change is written into it
        // under this packType.
        viewModel.packItems.addSource(packLiveData) {
            storeSelectedItem(it)
        }

        // Tab 0 loads the gift panel; any other tab listens for single-item pack updates and loads
        // the pack panel.
        if (packType == 0) {
            GiftManager.giftController.loadPanel(source, initPanel = true)
        } else {
            GiftManager.packController.updateSignal.observe(
                host.viewLifecycleOwner
            ) { onPackUpdated(it) }
            GiftManager.packController.loadPanel(source, initPanel = true)
        }
        // The loading indicator stays until submitItems hides it when the first list arrives.
        binding.recyclerView.showLoading()
        viewModel.selectedId.observe(host) {
            onTypeChanged(it)
        }
        viewModel.packEmpty.observe(host.viewLifecycleOwner) {
            updateEmptyState(it)
        }
    }

    class PackItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Indexes 0 to 3 are the first grid row; a view already removed from the adapter
            // reports -1 and gets no top offset.
            val position = parent.getChildAdapterPosition(view)
            // 从第二行开始顶部预留点空位
            if (position >= 4) {
                outRect.top = dp(20)
            } else {
                outRect.top = 0
            }
        }
    }

}
