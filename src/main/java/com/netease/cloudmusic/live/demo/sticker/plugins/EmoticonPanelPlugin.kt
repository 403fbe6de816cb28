/*
 * Shows the emoticon panel as a four-column grid and keeps its cost title and the items' eject
 * flags in step with the selected emoticon. onBind sets up the grid and the observers for panel
 * refreshes and selection. It then calls dealWithGuide, which may schedule GuideShowTask for the
 * first pre-draw; that task reads item positions and posts the guide list that EmoticonGuidePlugin
 * shows. Clicks and long clicks on items pass straight to the listener given to the constructor,
 * and bindMeta replaces the adapter's items.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.live.demo.databinding.RecyclerContainerBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sticker.vm.EmoticonListViewModel
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.EmoticonAdapter
import unnamed.EmoticonListener
import unnamed.LayoutIds5
import unnamed.Pair2
import unnamed.StringResourceIds5
import unnamed.ViewHost
import unnamed.gone
import unnamed.visible

class EmoticonPanelPlugin(
    private val host: Fragment,
    locator: ViewHost,
    private val emoticonPanelListener: EmoticonListener,
) : PluginBase<RecyclerContainerBinding, List<EmoticonItem>>(locator, host) {

    override fun onBind(binding: RecyclerContainerBinding) {
        super.onBind(binding)
        // Four columns, matching the position / 4 row count in GridSpacingDecoration; changing one
        // means changing the other.
        binding.list.layoutManager = GridLayoutManager(binding.list.context, 4)
        binding.list.addItemDecoration(GridSpacingDecoration())
        binding.list.adapter = panelAdapter
        val animator = binding.list.itemAnimator as SimpleItemAnimator
        // Without change animations, the notifyItemChanged calls made on selection rebind items in
        // place instead of cross-fading them.
        animator.supportsChangeAnimations = false
        binding.icon.setOnClickListener {
            binding.openEmojiRule(it)
        }
        // Null events and events that arrive after release are ignored; any other event rebinds
        // every item.
        stickerVm.panelRefreshEvent().observe(host.viewLifecycleOwner) {
            if (it == null || isReleased()) {
                return@observe
            }
            panelAdapter.notifyDataSetChanged()
        }
        // Clearing the selection before observing means the observer first sees null and hides the
        // title, so a selection left over from an earlier panel is not shown.
        viewModel.selectedEmoticon().value = null
        viewModel.selectedEmoticon().observe(host.viewLifecycleOwner) { selected ->
            if (isReleased()) {
                return@observe
            }
            if (selected != null) {
                // Type 1 items get no cost title, and whatever the title showed before stays as it
                // is.
                if (selected.type == 1) {
                    //不做处理
                } else {
                    binding.title.visible()
                    binding.title.text = binding.root.context.getString(StringResourceIds5.chatRoom_emoticonCostText).format(selected.cost)
                }
            } else {
                binding.title.gone()
            }
            // Each item's isEject becomes true only for the selected item, but only type 1 items
            // are redrawn here; other types show the new flag only when they are bound again.
            panelAdapter.getItems().forEachIndexed { index, item ->
                item.isEject = item == selected
                if (item.type == 1) {
                    panelAdapter.notifyItemChanged(index)
                }
            }
        }
        // The click listener makes the container consume taps, so they do not fall through to
        // views behind the panel.
        binding.container.setOnClickListener {
            //consume the click event
        }
        dealWithGuide()
    }

    private val panelAdapter by lazy {
        EmoticonAdapter(object : EmoticonListener {
            override fun onEmoticonClick(view: View, emoticonItem: EmoticonItem) {
                emoticonPanelListener.onEmoticonClick(view, emoticonItem)
            }

            override fun onEmoticonLongClick(view: View, emoticonItem: EmoticonItem) {
                emoticonPanelListener.onEmoticonLongClick(view, emoticonItem)
            }
        })
    }

    override fun bindMeta(items: List<EmoticonItem>, needExchange: Boolean) {
        super.bindMeta(items, needExchange)
        panelAdapter.setItems(items)
    }

    private fun dealWithGuide() {
        // The guide is scheduled only while stickerGuideShown is false. The one-shot pre-draw
        // listener runs GuideShowTask once, after the grid has laid out the children whose screen
        // positions the task reads.
        if (!RoomDetailViewModel.instance().stickerGuideShown) {
            getBinding()?.list?.let {
                OneShotPreDrawListener.add(it, GuideShowTask(it, it, this))
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds5.layout_room_emoticon_panel

    /**
     * Returns the container's x and y within its parent, or 0f for each when there is no binding.
     */
    fun getFrameOrigin(): Pair2<Float, Float> {
        return Pair2(getBinding()?.container?.x ?: 0f, getBinding()?.container?.y ?: 0f)
    }

    companion object {

        fun viewModelOf(panelPlugin: EmoticonPanelPlugin): EmoticonListViewModel {
            return panelPlugin.viewModel
        }

        internal fun RecyclerContainerBinding.openEmojiRule(view: View) {
            val context = root.context
            // The rule page address is looked up by key and opened through the in-app router.
            val result = WebUrlResolver.instance.resolveMappedUrl("st_emojiRule")
            KRouter.routeInternal(context, result)
        }
    }

    private val viewModel: EmoticonListViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(EmoticonListViewModel::class.java)
    }
    private val stickerVm: StickerViewModel by lazy(StickerVmProvider)
}
