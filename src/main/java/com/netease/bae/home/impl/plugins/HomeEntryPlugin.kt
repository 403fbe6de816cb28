/*
 * Loads the home entrance list and shows it in a RecyclerView, choosing one of two holder types
 * per entry. The HomeEntryViewModel status feeds onEntriesChanged, which flags the onboarding
 * guide and passes non-empty lists to show; bindMeta submits them to the adapter. The first
 * entrance bound at position 0 marks startup as ready, once per activity-scoped HomeViewModel.
 */
package com.netease.bae.home.impl.plugins

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.bae.home.impl.HomeEntryViewModel
import com.netease.bae.home.impl.R
import com.netease.bae.home.impl.databinding.RecyclerListBinding
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.AutoBindStarter
import unnamed.DestroyableViewModel
import unnamed.ViewHost

class HomeEntryPlugin(val host: Fragment, locator: ViewHost):
    PluginBase<RecyclerListBinding, List<HomeEntry>>(locator, host, 0L, false) {

    private val binder = HomeActionPlugin(host)

    private val adapter: DiffListAdapter<HomeEntry> = object : DiffListAdapter<HomeEntry>() {
        override fun getNormalItemViewType(position: Int): Int {
            // Runs before each view type lookup; the call itself decides whether any startup work
            // is still needed.
            AutoBindStarter.startIfNeeded(ApplicationWrapper.getInstance())
            return super.getNormalItemViewType(position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            // The guideShown flag lives in the activity-scoped view model, so appReady is set only
            // on the first bind of the top entrance, not on later rebinds.
            if (position == 0 &&
                (holder is HomeEntrancePartyViewHolder || holder is HomeEntranceViewHolder) &&
                !repo.guideShown)
            {
                repo.guideShown = true
                StartUpMonitor.appReady = true
            }
        }
    }

    private val homeViewModel by lazy {
        ViewModelProvider(host)[HomeEntryViewModel::class.java]
    }

    private val repo by lazy {
        ViewModelProvider(host.requireActivity())[HomeViewModel::class.java]
    }

    private val entryState by lazy {
        ViewModelProvider(host.requireActivity())[DestroyableViewModel::class.java]
    }

    private val guideRepo by lazy {
        ViewModelProvider(host.requireActivity())[HomeViewModel::class.java]
    }

    init {
        // Requests are submitted at construction, and the observer uses the fragment's own
        // lifecycle rather than its view's.
        homeViewModel.submitRequest("")
        homeViewModel.getStatus().observe(host) {
            onEntriesChanged(it)
        }
    }

    private fun onEntriesChanged(it: PagedList<HomeEntry>?) {
        // Null or empty results are ignored, so the previously shown list stays on screen.
        if(!it.isNullOrEmpty()){
            val found = it.find {
                // Any entry of type 4 turns on both onboarding and guide flags; e.g. a list of
                // types [1, 4, 5] sets both.
                it.entryType == 4
            }
            if (found != null) {
                guideRepo.showOnboarding.value = true
                guideRepo.showGuide.value = true
            }
            show(it)
        }
    }

    override fun onBindingCreated(binding: RecyclerListBinding) {
        adapter.registerTypeSelector(HomeEntry::class.java) {
            // Type 5 uses the party holder; every other type falls back to the plain entrance
            // holder.
            if (it.entryType == 5) HomeEntrancePartyViewHolder::class.java else HomeEntranceViewHolder::class.java
        }
        adapter.addBindingCreator(HomeEntranceViewHolder::class.java) {dataBinding ->
            HomeEntranceViewHolder(dataBinding, host)
        }
        adapter.addBindingCreator(HomeEntrancePartyViewHolder::class.java) {dataBinding ->
            HomeEntrancePartyViewHolder(dataBinding, host)
        }
        binding.recycler.adapter = adapter
        // Animations are disabled, so submitted lists replace items without animation.
        binding.recycler.itemAnimator = null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_home_entrys2
    }

    override fun bindMeta(meta: List<HomeEntry>, changed: Boolean) {
        adapter.submitList(meta)
    }

    companion object
}
