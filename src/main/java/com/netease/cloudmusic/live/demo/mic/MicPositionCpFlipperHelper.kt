/*
 * Shows four rotating card slots in a seat grid, each fed by its own LiveData list from a view
 * model. The constructor attaches an adapter to each slot's flipper and then registers one
 * observer per list through observe, which records every pair. Each emission goes to bindFlipper,
 * which refills that slot's adapter, starts or stops auto-flipping and shows or hides the flipper.
 * Clicking any card asks the view model to open that card's room. Call stopFlipping when the grid
 * goes away, to detach the observers and halt all four flippers.
 */
package com.netease.cloudmusic.live.demo.mic

import android.view.View
import android.widget.AdapterViewFlipper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.live.demo.databinding.SeatGridBinding
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm

class MicPositionCpFlipperHelper(
    private val host: Fragment,
    val binding: SeatGridBinding,
    private val layoutId: Int
) {

    /**
     * All four adapters share this one listener, which passes the clicked view's context and that
     * card's cpRoomInfo to the view model.
     */
    private val itemClickListener: (View, MicPositionCpFlipperMeta) -> Unit = { v, meta ->
        viewModel.openCpRoom(v.context, meta.cpRoomInfo)
    }

    /**
     * First read in init, when the slot lists are observed, so the click listener always reaches
     * this same instance.
     */
    private val viewModel by lazy {
        MicPositionCpVm.create()
    }

    /**
     * Declared nullable, but init assigns all four before any observer is registered, so the
     * observers' ?.let always finds them set.
     */
    private var flipper1Adapter: MicPositionCpFlipperAdapter? = null
    private var flipper2Adapter: MicPositionCpFlipperAdapter? = null
    private var flipper3Adapter: MicPositionCpFlipperAdapter? = null
    private var flipper4Adapter: MicPositionCpFlipperAdapter? = null

    /**
     * Holds every LiveData and observer pair that observe registered, so stopFlipping removes
     * exactly these. Nothing clears the list.
     */
    private val observers = mutableListOf<Pair<LiveData<List<MicPositionCpFlipperMeta>>, Observer<List<MicPositionCpFlipperMeta>>>>()

    init {
        // The adapter is attached before its list is observed, so the first emission already has
        // an adapter to fill.
        flipper1Adapter = createAdapter(binding.slotA.flipper).also { binding.slotA.flipper.adapter = it }
        flipper2Adapter = createAdapter(binding.slotB.flipper).also { binding.slotB.flipper.adapter = it }
        flipper3Adapter = createAdapter(binding.slotC.flipper).also { binding.slotC.flipper.adapter = it }
        flipper4Adapter = createAdapter(binding.slotD.flipper).also { binding.slotD.flipper.adapter = it }
        // Each slot is observed with the fragment as lifecycle owner, so updates arrive only while
        // it is at least started, until stopFlipping.
        observe(viewModel.slot1Flippers) {
            flipper1Adapter?.let { adapter -> bindFlipper(binding.slotA.flipper, adapter, it) }
        }
        observe(viewModel.slot2Flippers) {
            flipper2Adapter?.let { adapter -> bindFlipper(binding.slotB.flipper, adapter, it) }
        }
        observe(viewModel.slot3Flippers) {
            flipper3Adapter?.let { adapter -> bindFlipper(binding.slotC.flipper, adapter, it) }
        }
        observe(viewModel.slot4Flippers) {
            flipper4Adapter?.let { adapter -> bindFlipper(binding.slotD.flipper, adapter, it) }
        }
    }

    /**
     * Every slot subscription goes through here so it is recorded for stopFlipping.
     */
    private fun observe(live: LiveData<List<MicPositionCpFlipperMeta>>, observer: Observer<List<MicPositionCpFlipperMeta>>) {
        live.observe(host, observer)
        observers.add(live to observer)
    }

    private fun createAdapter(flipper: AdapterViewFlipper): MicPositionCpFlipperAdapter {
        // requireContext throws if the fragment is not attached, so the helper must be built while
        // the fragment is attached. Change notification is turned off so that bindFlipper's clear
        // and addAll are followed by its one explicit notifyDataSetChanged.
        return MicPositionCpFlipperAdapter(host.requireContext(), layoutId, flipper, itemClickListener).apply {
            setNotifyOnChange(false)
        }
    }

    private fun bindFlipper(
        flipper: AdapterViewFlipper,
        adapter: MicPositionCpFlipperAdapter,
        list: List<MicPositionCpFlipperMeta>
    ) {
        // An empty list is notified too, so the flipper never asks the cleared adapter for an item;
        // the flipper is hidden below.
        adapter.clear()
        if (list.isNotEmpty()) {
            adapter.addAll(list)
        }
        adapter.notifyDataSetChanged()

        // Only flip when there is more than one item to show
        if (list.size > 1) {
            flipper.startFlipping()
        } else {
            flipper.stopFlipping()
        }

        flipper.isVisible = list.isNotEmpty()
    }

    /**
     * Stops all four slots and their observers; this helper is done once its grid is unbound.
     */
    fun stopFlipping() {
        // LiveData ignores removing an observer it no longer holds, so a second call does no harm.
        observers.forEach { (live, observer) -> live.removeObserver(observer) }
        binding.slotA.flipper.stopFlipping()
        binding.slotB.flipper.stopFlipping()
        binding.slotC.flipper.stopFlipping()
        binding.slotD.flipper.stopFlipping()
    }
}
