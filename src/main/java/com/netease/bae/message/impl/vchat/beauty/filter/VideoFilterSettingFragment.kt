/*
 * Shows the video filter picker for a video chat: a horizontal strip of category titles, a
 * horizontal list of filters with separators, and an intensity seek bar. Filter configs from the
 * shared VChatViewModel go to the fragment-scoped VideoFilterViewModel, which publishes titles and
 * items for the two adapters. It also emits scroll targets and the chosen preference, which goes
 * back to VChatViewModel. Taps on titles or filters, the end of a filter-list scroll and seek bar
 * releases all feed VideoFilterViewModel. The activity-scoped BeautySettingViewModel only triggers
 * the reset to defaults.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.message.databinding.LayoutFragmentVideoFilterBinding
import com.netease.bae.message.impl.vchat.beauty.BeautySettingViewModel
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.utils.appDisplayMetrics
import kotlinx.coroutines.launch
import unnamed.FilterMetaAdapter
import unnamed.FilterTitleAdapter
import unnamed.RtlUtils

class VideoFilterSettingFragment : FragmentBase() {

    /**
     * Shared singleton, unlike filterViewModel, which is scoped to this fragment, and
     * activityViewModel, which is scoped to the host activity.
     */
    private val preferenceViewModel by lazy {
        VChatViewModel.instance
    }

    private var binding: LayoutFragmentVideoFilterBinding? = null

    /**
     * Current seek bar progress divided by 100, so progress 73 gives 0.73; it is kept up to date
     * while dragging but pushed out only when the drag ends.
     */
    private var level: Float = 0f

    private val filterViewModel: VideoFilterViewModel by lazy {
        ViewModelProvider(this).get(VideoFilterViewModel::class.java)
    }

    private val categoryAdapter: FilterTitleAdapter by lazy {
        // A title tap passes only the title's id; the matching scroll target comes back through
        // titleClickFlow.
        FilterTitleAdapter { filterViewModel.clickTitle(it.id) }
    }

    private val metaAdapter: FilterMetaAdapter by lazy {
        FilterMetaAdapter {
            filterViewModel.selectResource(it)
        }
    }

    /**
     * Null when the fragment is not attached to an activity, in which case the reset collector
     * below ends at once without collecting.
     */
    private val activityViewModel by lazy {
        activity?.run {
            ViewModelProvider(this).get(BeautySettingViewModel::class.java)
        }
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View? {
        binding = LayoutFragmentVideoFilterBinding.inflate(
            LayoutInflater.from(context), container, false
        )
        // The adapters, decorations and seek bar listener are set up before any observer can
        // deliver data into them.
        initViews()
        observeViewModels()
        return binding!!.root
    }

    private fun observeViewModels() {
        // All observers and collectors are bound to the view lifecycle, so they stop when the view
        // is destroyed and start again with a new view.
        preferenceViewModel.filterConfigs.observe(viewLifecycleOwner) {
            filterViewModel.submitConfigs(it)
        }
        filterViewModel.titlesLiveData.observe(viewLifecycleOwner) {
            categoryAdapter.submitItems(it)
        }
        filterViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            metaAdapter.submitItems(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            filterViewModel
                .titleIndexFlow
                .collect {
                    // Negative indices are ignored, so no scroll happens for them.
                    if (it >= 0) {
                        binding?.previewList?.scrollToPosition(it)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            filterViewModel
                .titleClickFlow
                .collect {
                    if (it >= 0) {
                        // A title tap scrolls the filter list to the first item of that category;
                        // a negative index means there is nothing to scroll to.
                        binding?.filterList?.scrollToPosition(it)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            filterViewModel.preferenceFlow.collect {
                preferenceViewModel.applyFilter(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel?.positionFlow?.collect {
                // Position 0 resets the filter settings to their defaults
                if (it != 0) return@collect
                preferenceViewModel.resetBeauty()
                filterViewModel.resetSelection()
                // Setting progress in code calls onProgressChanged, so level becomes 0.5, but
                // onStopTrackingTouch does not run, so this value is not pushed to either view
                // model.
                binding?.intensitySeekBar?.progress = 50
            }
        }
    }

    private fun initViews() {
        binding?.let {
            it.previewList.also { list ->
                list.adapter = categoryAdapter
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // No gap before the first title, 30dp before each later title and 16dp after the
                // last; in right-to-left layouts the left and right sides swap.
                list.addItemDecoration(object :RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val index = parent.getChildAdapterPosition(view)
                        if (RtlUtils.isRtl()) {
                            // A dp value becomes whole pixels by rounding half up: 30dp at density
                            // 2.75 is 82.5px, plus 0.5 is 83.0, which truncates to 83.
                            outRect.right = if (index == 0) 0 else  TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 30f, appDisplayMetrics
                            ).plus(0.5f).toInt()
                            outRect.left = if (index != categoryAdapter.itemCount - 1) 0
                            else TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics
                            ).plus(0.5f).toInt()
                        }else{
                            outRect.left = if (index == 0) 0
                            else TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 30f, appDisplayMetrics
                            ).plus(0.5f).toInt()
                            outRect.right = if (index != categoryAdapter.itemCount - 1) 0
                            else TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics
                            ).plus(0.5f).toInt()
                        }

                    }
                })
            }
            it.filterList.also { list ->
                list.addOnScrollListener(CategoryScrollListener(it, this))
                list.adapter = metaAdapter
                list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                list.addItemDecoration(object :RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val index = parent.getChildAdapterPosition(view)
                        // A position with no item gives a null meta, which falls to the else
                        // branch and gets no offsets.
                        val meta = metaAdapter.getItemOrNull(index)
                        when (meta) {
                            is VideoFilterSplitMeta -> {
                                // Separators get 10dp of space on both sides.
                                outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appDisplayMetrics).plus(0.5f).toInt()
                                outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appDisplayMetrics).plus(0.5f).toInt()
                            }
                            is VideoFilterResourceMeta -> {
                                // A filter next to the "no filter" entry gets no right offset.
                                if (metaAdapter.getItemOrNull(index - 1) is VideoFilterNoMeta|| metaAdapter.getItemOrNull(index + 1) is VideoFilterNoMeta){
                                    if (index == metaAdapter.itemCount - 1) {
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics
                                        )
                                    }
                                    outRect.right = 0
                                }else{
                                    // Every other filter is 6dp from the previous item, and the
                                    // last one in the list also gets 16dp of trailing space.
                                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, appDisplayMetrics).plus(0.5f).toInt()
                                    outRect.right = if (index == metaAdapter.itemCount - 1) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics
                                    ).plus(0.5f).toInt() else 0
                                }
                            }
                            is VideoFilterNoMeta -> {
                            }
                            else -> {
                            }
                        }
                    }
                })
            }
            it.intensitySeekBar.also { bar ->
                bar.progress = ((VideoFilterPreferenceHelper.instance.loadPreference()?.level
                    ?: 0.5f) * 100).toInt()
                level = bar.progress / 100.0f
                bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        level = progress / 100.0f
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    }

                    // Both view models get the same level, and only once per drag when the finger
                    // is lifted.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        preferenceViewModel.setFilterIntensity(level)
                        filterViewModel.setIntensity(level)
                    }
                })
            }
        }
    }

    // Selects the category of the first visible filter once the filter list stops scrolling
    private class CategoryScrollListener(
        private val binding: LayoutFragmentVideoFilterBinding,
        private val fragment: VideoFilterSettingFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {

                    (binding.filterList.layoutManager as? LinearLayoutManager)?.also { manager ->
                        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                        // The first visible item decides the category; a separator has none, so
                        // the item after it is used instead.
                        var meta = fragment.metaAdapter.getItemOrNull(firstVisiblePosition)
                        if (meta != null) {
                            if (meta is VideoFilterSplitMeta) {
                                meta = fragment.metaAdapter.getItemOrNull(firstVisiblePosition + 1)
                            }
                            meta?.categoryId()?.let {
                                fragment.filterViewModel.selectTitle(it)
                            }
                        }
                    }

                }
            }
        }
    }

}
