/*
 * Shows two horizontal lists, one of sticker categories and one of the stickers in the chosen
 * category, both fed by a VideoStickerViewModel scoped to this fragment. Taps in either list go to
 * that view model, and its resource and config LiveData flow back into the adapters. Configs from
 * the chat view model seed the selection. Each emitted preference is applied to the chat and turns
 * stickers on. A position of 1 from the activity-scoped beauty settings clears the sticker, resets
 * the selection and turns stickers off.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.message.databinding.VideoMotionStickerSettingBinding
import com.netease.bae.message.impl.vchat.beauty.BeautySettingViewModel
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.appDisplayMetrics
import kotlinx.coroutines.launch
import unnamed.RtlUtils
import unnamed.VideoStickerAdapter
import unnamed.VideoStickerCategoryAdapter

class VideoMotionStickerSettingFragment : FragmentBase() {

    /**
     * Assigned in onCreateViewInner before initViews runs, which reaches the views through safe
     * calls.
     */
    private var binding: VideoMotionStickerSettingBinding? = null

    private val categoryAdapter by lazy { VideoStickerCategoryAdapter { stickerViewModel.selectConfig(it) } }

    private val stickerAdapter by lazy { VideoStickerAdapter { stickerViewModel.selectSticker(it)} }

    /**
     * Scoped to the host activity, and lazy keeps the first result, so a first read while detached
     * stays null.
     */
    private val beautySettingViewModel: BeautySettingViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(BeautySettingViewModel::class.java) }
    }

    private val chatViewModel: VChatViewModel by lazy {
        VChatViewModel.instance
    }

    /**
     * Scoped to the fragment, so selection state outlives a recreated view.
     */
    private val stickerViewModel: VideoStickerViewModel by lazy {
        ViewModelProvider(this).get(VideoStickerViewModel::class.java)
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        binding = VideoMotionStickerSettingBinding.inflate(LayoutInflater.from(context), container, false)
        // Lets the layout's LiveData bindings update and stop with the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.stickerSetting = stickerViewModel
        initViews()
        initObs()
        // Cannot be null here because it was assigned just above.
        return binding!!.root
    }

    private fun initObs() {
        // Observers use viewLifecycleOwner so they are removed with the view and added again when
        // it is recreated.
        stickerViewModel.stickerResources.observe(viewLifecycleOwner) {
            stickerAdapter.submitItems(it)
        }
        stickerViewModel.stickerConfigs.observe(viewLifecycleOwner) {
            categoryAdapter.replaceItems(it)
        }
        // Each new config list from the chat re-runs the selection setup.
        chatViewModel.stickerConfigs.observe(viewLifecycleOwner) {
            stickerViewModel.initSelection(it)
        }
        //监听贴纸偏好变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's scope, so collection stops when the view is destroyed.
            stickerViewModel.preferenceFlow.collect {
                chatViewModel.applySticker(it)
                chatViewModel.setStickerEnabled(true)
            }
        }
        //位置为1时重置贴纸
        viewLifecycleOwner.lifecycleScope.launch {
            // If the view model or its flow is null, this coroutine ends without collecting
            // anything.
            beautySettingViewModel?.apply {
                positionFlow?.collect { position ->
                    val isLandCamera = position.toInt() == 1
                    if (isLandCamera) {
                        // Clears the sticker first, then resets the selection, then turns stickers
                        // off.
                        chatViewModel.clearSticker()
                        stickerViewModel.resetSelection()
                        chatViewModel.setStickerEnabled(false)
                    }
                }
            }
        }
    }

    private fun initViews() {
        //category
        binding?.categoryList?.adapter = categoryAdapter
        // Removes item animations when the adapter's contents change.
        binding?.categoryList?.itemAnimator = null
        binding?.categoryList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.categoryList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // Converts 16dp to pixels and rounds it; at density 3.0 this gives 48.
                val itemSpace = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
                // Puts a gap between items and after the last one, but none before the first, with
                // sides swapped in RTL. With three items in LTR, the left offsets are 0, 48, 48
                // and only the last gets a right offset of 48.
                if (RtlUtils.isRtl()) {
                    outRect.right = if (position == 0) 0 else itemSpace
                    outRect.left = if (position == categoryAdapter.itemCount - 1) itemSpace else 0
                } else {
                    outRect.left = if (position == 0) 0 else itemSpace
                    outRect.right = if (position == categoryAdapter.itemCount - 1) itemSpace else 0
                }
            }
        })
        //sticker
        binding?.stickerList?.adapter = stickerAdapter
        binding?.stickerList?.itemAnimator = null
        binding?.stickerList?.layoutManager = LinearLayoutManager(context,
            RecyclerView.HORIZONTAL, false)
        // Same spacing rule as the category list, measured against the sticker adapter's count.
        binding?.stickerList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val itemSpace = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
                if (RtlUtils.isRtl()) {
                    outRect.right = if (position == 0) 0 else itemSpace
                    outRect.left = if (position == stickerAdapter.itemCount - 1) itemSpace else 0
                } else {
                    outRect.left = if (position == 0) 0 else itemSpace
                    outRect.right = if (position == stickerAdapter.itemCount - 1) itemSpace else 0
                }
            }
        })
    }

}
