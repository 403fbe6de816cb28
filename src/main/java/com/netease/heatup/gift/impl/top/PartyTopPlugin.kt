/*
 * Drives a horizontal list of gift targets and a select-all toggle, both fed from the shared
 * PanelViewModel. A tap on a row or on select-all flips the targets' selected flags and then runs
 * updateSelection. updateSelection syncs the toggle and decides whether a gift wall view is shown.
 * The gift wall plugin is fetched through ServiceLocator only once exactly one target other than
 * the current user is selected. On unbind it is told to show its page and then dropped. Both tap
 * paths log a click event carrying the live room id.
 */
package com.netease.heatup.gift.impl.top

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.gift.impl.databinding.PartyTopBinding
import com.netease.heatup.gift.impl.meta.GiftTarget
import com.netease.heatup.gift.impl.page.PanelViewModel
import unnamed.ActionEvent
import unnamed.MessageViewer
import unnamed.LayoutRes2
import unnamed.PagePluginBase
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.ViewHost

class PartyTopPlugin(private val host: Fragment, locator: ViewHost)
    : PluginBase<PartyTopBinding, Any>(locator, host) {

    /**
     * The ViewModel is scoped to the host fragment, so this is the same instance that other code
     * obtaining it from that fragment gets.
     */
    private val viewModel = ViewModelProvider(host).get(PanelViewModel::class.java)
    /**
     * Row taps arrive here with the adapter's whole list, so the toggle and the gift wall are
     * recomputed after every single toggle.
     */
    val adapter: TargetAdapter = TargetAdapter(viewModel.source.sourceId) {
        updateSelection(it)
    }

    private var giftWallPlugin: PagePluginBase<*, *>? = null

    private val selectAllListener = View.OnClickListener {
        // The new state is the inverse of the toggle's current one; if the binding or the view is
        // gone, the tap is ignored.
        val selected = !(binding?.selectAll?.isSelected ?: return@OnClickListener)
        adapter.selectAll(selected)
        // The adapter has already changed every flag, including the user's own entry, so this
        // recomputes the toggle and the gift wall from the new state.
        updateSelection(adapter.items)
        ActionEvent.click().doLog {
            mspm = "26.P57.S000.M000.K334.20982"

            // 直播间id
            appendBIResource(id = viewModel.source.sourceId, type = "liveroomno")
            appendBIResource(id = if (selected) "all" else "notall", type = "type")

            // 全选选中的总人数
            val onlyAllSelected = adapter.items.filter { it.selected }.size
            put("_resource_2_name", onlyAllSelected.toString())
        }
    }

    override fun onBind(binding: PartyTopBinding) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner()
        binding.selectAllListener = selectAllListener
        binding.targetList.layoutManager = LinearLayoutManager(
                binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.targetList.adapter = adapter
        binding.targetList.itemAnimator = null
        // A null target list leaves the strip empty; otherwise the first preselected target is
        // scrolled into view.
        viewModel.getTargets()?.also { targets ->
            adapter.setTargets(targets)
            updateSelection(targets)
            targets.find { it.selected }?.also { selected ->
                binding.targetList.scrollToPosition(targets.indexOf(selected))
            }
        }
    }

    override fun onUnbind(binding: PartyTopBinding) {
        super.onUnbind(binding)
        // The wall is told to show its page once more and then forgotten, so the next single
        // selection after a rebind builds a new one in ensureGiftWall.
        giftWallPlugin?.onPageShow()
        giftWallPlugin = null
    }

    override fun getLayoutId(): Int = LayoutRes2.layout_party_top

    private fun updateSelection(targets: List<GiftTarget>) {
        // The toggle reads as selected when no non-self target is unselected; e.g. [me unselected,
        // A selected, B selected] gives selected, and an empty list also gives selected.
        binding?.selectAll?.also {
            val unSelected = targets.find { target ->
                !target.selected && !target.profile.isMe
            }
            it.isSelected = unSelected == null
        }

        val selectedTargets = targets.filter { it.selected && !it.profile.isMe }
        // Exactly one non-self selection shows that profile's wall with the PARTY query; zero, or
        // two or more, call onPageShow instead, which does nothing before the wall exists.
        if (selectedTargets.size == 1) {
            ensureGiftWall()
            giftWallPlugin?.onProfileChanged(selectedTargets.first().profile)
            giftWallPlugin?.onQueryChanged("PARTY")
        } else {
            giftWallPlugin?.onPageShow()
        }
    }

    private fun ensureGiftWall() {
        // Built at most once while the reference is held; with no binding it stays null, and the
        // callers' safe calls then skip it.
        giftWallPlugin ?: let {
            val binding = binding ?: return
            giftWallPlugin = ServiceLocator.instance.getService(MessageViewer::class.java)
                    .giftWallPlugin(host.requireActivity(),
                                    GiftWallAttacher(binding.giftWallContainer),
                                    1000)
        }
    }

    // Centers the attached view inside the container.
    class GiftWallAttacher(layout: ConstraintLayout)
        : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Pinning both pairs of opposite edges to the parent while using wrap_content is what
            // centers the view on each axis.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            container.addView(view, layoutParams)
        }
    }
}
