/*
 * Shows one mic slot's CP entries in an AdapterViewFlipper. Each bind takes the newest list,
 * creates a single adapter on the first bind that has a view binding, refills that adapter and
 * then decides whether the flipper cycles, stays still or is hidden. Tapping an entry asks the CP
 * view model to open that entry's room and logs a click event tagged with the current live room
 * number.
 */
package com.netease.cloudmusic.live.demo.mic.v2

import android.view.View
import android.widget.AdapterViewFlipper
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding
import com.netease.cloudmusic.live.demo.mic.MicPositionCpFlipperAdapter
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutIds
import unnamed.ActionEvent
import unnamed.ViewHost

/**
 * 麦位 CP Flipper 场景的视图呈现器。
 *
 * @property host 宿主 [Fragment]，用于获取 Context。
 * @property layoutId 麦位 CP 轮播子项布局资源 ID。
 */
class MicPositionCpFlipperPresenter(
    private val host: Fragment,
    @LayoutRes private val layoutId: Int,
    locator: ViewHost
) : PluginBase<AvatarSlotBinding, List<MicPositionCpFlipperMeta>>(locator, host, lazy = false) {

    /** 懒加载获取麦位 CP 的 ViewModel。 */
    private val viewModel by lazy {
        // The view model is built on first use, which is the first item click.
        MicPositionCpVm.create()
    }
    /**
     * Stays null until a bind finds a non-null binding. After that the same adapter is reused, so
     * the flipper's adapter is set only once.
     */
    private var flipperAdapter: MicPositionCpFlipperAdapter? = null

    /**
     * This is passed into every adapter this presenter creates. The room number is read when the
     * click happens, not when the presenter is built.
     */
    private val onItemClick: ((View, MicPositionCpFlipperMeta) -> Unit) = { view, flipperMeta ->
        viewModel.openCpRoom(view.context, flipperMeta.cpRoomInfo)
        ActionEvent.instance().doLog {
            this.mspm = "26.P57.S000.M000.K771.24045"
            putExtra("liveroomno", RoomDetailViewModel.instance().currentLiveRoomNo.toString())
        }
    }

    /**
     * @return Flipper 布局资源 ID。
     */
    @LayoutRes
    override fun getLayoutId(): Int = LayoutIds.biz_party_layout_party_normal_mic_flipper

    /**
     * The item layout comes from the constructor's layoutId. The flipper's own layout comes from
     * getLayoutId.
     */
    private fun createAdapter(flipper: AdapterViewFlipper): MicPositionCpFlipperAdapter =
        MicPositionCpFlipperAdapter(host.requireContext(), layoutId, flipper, onItemClick).apply {
            // 数据更新后由 bindItems 手动通知刷新
            setNotifyOnChange(false)
        }

    private fun bindItems(
        flipper: AdapterViewFlipper,
        adapter: MicPositionCpFlipperAdapter,
        items: List<MicPositionCpFlipperMeta>
    ) {
        // The adapter is cleared first, so each bind replaces the previous list completely and
        // never appends to it.
        adapter.clear()
        if (items.isNotEmpty()) {
            adapter.addAll(items)
        }
        // This single explicit notify is the only refresh, because automatic notification is
        // turned off in createAdapter.
        adapter.notifyDataSetChanged()
        // For example, 3 items start cycling. A single item stops cycling and stays visible. An
        // empty list stops cycling and hides the flipper.
        if (items.size > 1) {
            flipper.startFlipping()
        } else {
            flipper.stopFlipping()
        }
        flipper.isVisible = items.isNotEmpty()
    }

    /**
     * 绑定 Flipper 列表，并在需要时懒加载创建 adapter。
     */
    override fun bind(meta: List<MicPositionCpFlipperMeta>, payloaded: Boolean) {
        super.bind(meta, payloaded)
        // With no binding yet, this call returns early: no adapter is created and this list is not
        // shown.
        val binding = binding ?: return
        val flipper = binding.flipper
        // The adapter is created lazily here, attached to the flipper and stored for later binds.
        val adapterRef = flipperAdapter ?: createAdapter(flipper).also {
            flipper.adapter = it
            flipperAdapter = it
        }
        bindItems(flipper, adapterRef, meta)
    }

}
