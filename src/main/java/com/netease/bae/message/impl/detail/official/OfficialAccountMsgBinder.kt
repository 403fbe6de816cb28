/*
 * Connects the fragment's binding to the activity-scoped OfficialMessageViewModel. The constructor
 * registers a holder class per message type, configures the RecyclerView, subscribes to the view
 * model's LiveData and finally asks it to load the account. Paged messages go straight into the
 * adapter. Load-state, header-visibility and profile changes only trigger targeted rebinds or
 * scrolls. The layout is reversed, so adapter position 0 is the newest message at the bottom, and
 * every scrollToPosition(0) keeps that newest message in view.
 */
package com.netease.bae.message.impl.detail.official

import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.OfficialAccountDetailBinding
import com.netease.bae.message.impl.detail.holder.SecretaryLargeImageHolder
import com.netease.bae.message.impl.detail.holder.SecretaryTextHolder
import com.netease.bae.message.impl.detail.holder.SecretaryThumbnailHolder
import com.netease.bae.message.impl.detail.holder.vh.TemplateHolder
import com.netease.bae.message.impl.message.SecretaryLargeImageMessage
import com.netease.bae.message.impl.message.SecretaryTextMessage
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TemplateMessage
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.getAlwaysLifecycle
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.DataEventType
import unnamed.GradientBuilder
import unnamed.OfficialMessageViewModel
import unnamed.Resource2
import unnamed.getAppColor

/**
 * 公众号消息处理&绑定
 */
class OfficialAccountMsgBinder(
    private val owner: OfficialAccountMsgFragment,
    val binding: OfficialAccountDetailBinding,
    private val source: Int
) {

    private val adapter = SecretaryMessageViewHolder()
    /**
     * Resolved from the activity rather than the fragment, so the instance is shared with other
     * activity-scoped lookups and survives fragment view recreation.
     */
    private val viewModel by owner.requireActivity().viewModels<OfficialMessageViewModel>()

    init {
        OfficialDetailBinder(owner.requireActivity(), owner.getAlwaysLifecycle())

        registerItemTypes()
        setupRecyclerView()
        observeData()
        // A missing account id is passed on as an empty string rather than skipping the load.
        viewModel.loadAccount(owner.getAccId() ?: "")
    }

    /**
     * 注册消息类型
     */
    private fun registerItemTypes() {
        // Each selector maps a message class to the holder class that renders it. A message type
        // not registered here has no holder from this binder.
        with(adapter) {
            //模板消息
            (registerTypeSelector(TemplateMessage::class.java) {
                TemplateHolder::class.java
            })
            //大图消息
            (registerTypeSelector(SecretaryLargeImageMessage::class.java) {
                SecretaryLargeImageHolder::class.java
            })
            //缩略图消息
            (registerTypeSelector(SecretaryThumbnailMessage::class.java) {
                SecretaryThumbnailHolder::class.java
            })
            //文本消息
            (registerTypeSelector(SecretaryTextMessage::class.java) {
                SecretaryTextHolder::class.java
            })
        }
    }

    private fun observeData() {
        with(viewModel) {
            pagedList.observe(owner.viewLifecycleOwner, ::onListChanged)
            loadState.observe(owner.viewLifecycleOwner, ::onLoadStateChanged)
            headerVisible.observeWithNoStick(owner.viewLifecycleOwner, ::onHeaderVisibilityChanged)
            profile.observe(owner.viewLifecycleOwner, ::onProfileChanged)
        }
    }

    private fun onListChanged(list: PagedList<SingleMessage>?) {
        adapter.submitList(list)
        // Jumps to the newest message on every new page list, not only the first one.
        binding.recyclerView.scrollToPosition(0)
    }

    private fun onLoadStateChanged(state: Resource2<Unit>) {
        when (state.status) {
            DataEventType.SUCCESS, DataEventType.NOMORE -> {
                viewModel.pagedList.value?.let {
                    // Rebinds the last position, which is the oldest loaded row and sits at the
                    // visual top of the reversed list. For example, 30 loaded messages leads to
                    // notifyItemChanged(29).
                    adapter.notifyItemChanged(it.size - 1)
                }
            }
            else -> {}
        }
    }

    private fun onHeaderVisibilityChanged(value: Boolean) {
        // The 200 ms delay lets the pending layout settle before scrolling. A false value is
        // ignored.
        if (value) binding.recyclerView.postDelayed({ scrollToTop() }, 200)
    }

    private fun setupRecyclerView() {
        // reverseLayout is true, so item 0 is drawn at the bottom.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            owner.requireContext(),
            LinearLayoutManager.VERTICAL, true
        ).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        // Without an item animator, the frequent notifyItemChanged and notifyDataSetChanged calls
        // rebind in place instead of cross-fading.
        binding.recyclerView.itemAnimator = null

        // Source 2 gives both the container and a white root 16-pixel rounded top corners with
        // square bottom corners. Other sources keep the layout's own backgrounds.
        if (source == 2) {
            binding.container.background = GradientBuilder()
                    .withCorner(CornerRadius.of(16F,16F, 0F, 0F))
                    .build()
            binding.rootLayout.background = GradientBuilder
                    .solid(getAppColor(ColorRes2.white))
                    .withCorner(CornerRadius.of(16F,16F, 0F, 0F))
                    .build()
        }

        binding.recyclerView.addItemDecoration(BottomSpaceDecoration())

        // Any full change, or any insert or change starting at position 0 (a new newest message),
        // scrolls back to the newest message.
        adapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.recyclerView.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                if (positionStart == 0) {
                    // Delayed like the header case, so the scroll runs after the rebind has been
                    // laid out.
                    binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 200)
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        })
    }

    private fun scrollToTop() = binding.recyclerView.scrollToPosition(0)

    private fun onProfileChanged(profile: Profile?) {
        profile?.let {
            // A non-null profile rebinds every row. A null profile leaves the list untouched.
            adapter.notifyDataSetChanged()
        }
    }

    private class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Adds 20 dp below every item, including the newest one at the bottom edge.
            outRect.bottom = DimensionUtils.dpToPx(20F)
        }
    }
}
