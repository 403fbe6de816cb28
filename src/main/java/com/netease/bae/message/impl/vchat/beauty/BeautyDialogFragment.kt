/*
 * Shows a bottom dialog of beauty settings: a pager whose pages come from BeautyTabAdapter, with
 * tabs titled filter for position 0, motion sticker for 1 and beauty for any other position.
 * createContentView inflates the binding and calls initViews. initViews links the tab layout to
 * the pager, keeps BeautySettingViewModel's selected index in step with the chosen tab, and opens
 * on the tab given by the "tab" argument. createSettings sizes and styles the dialog. On dismiss
 * it reports a click event carrying the saved filter, the saved sticker and the current beauty
 * parameters.
 */
package com.netease.bae.message.impl.vchat.beauty

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.bae.message.R
import com.netease.bae.message.databinding.VChatBeautyDialogBinding
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterPreferenceHelper
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerPreferenceStore
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.BeautyTabAdapter
import unnamed.BottomDialogConfig
import unnamed.ColorRes2
import unnamed.IoDispatcher
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.StringResources3
import unnamed.TransparentBackground
import unnamed.getAppColor

class BeautyDialogFragment : CommonDialogFragment() {
    private var binding: VChatBeautyDialogBinding? = null
    private fun initViews() {
        binding?.let { dataBinding ->
            dataBinding.viewPager.adapter = tabAdapter
            // Swiping is turned off, so the page changes only through the tabs or setCurrentItem.
            dataBinding.viewPager.isUserInputEnabled = false
            dataBinding.tabLayout.setSelectedTabIndicatorLength(10.dp)
            dataBinding.tabLayout.setSelectedTabIndicatorHeight(2.dp)
            dataBinding.tabLayout.setIndicatorVerticalOffset(0.dp)
            dataBinding.tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.white))
            // Each tab gets a BeautyTabView whose style depends on whether its position is the
            // pager's current item when the tabs are attached. Later restyling goes through
            // updateTabView.
            ColorTabLayoutMediator(dataBinding.tabLayout, dataBinding.viewPager) { tab, position ->
                val ctx = tab.getView().context
                tab.setCustomView(
                    BeautyTabView(ctx).apply {
                        setTitle(this@BeautyDialogFragment.getTabTitle(position))
                        if (position == dataBinding.viewPager.currentItem) {
                            applySelectedStyle()
                        } else {
                            applyUnselectedStyle()
                        }
                    }
                )
            }.attach()
            dataBinding.tabLayout.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: ColorTabLayout.Tab?) {
                    updateTabView(tab, true)
                    tab?.let { t ->
                        val index = t.getPosition()
                        // The view model always receives the new index. Leaving tab 1, the motion
                        // sticker tab, also clears the sticker-selected flag in VChatViewModel.
                        viewModel?.setSelectedIndex(index)
                        if (index != 1) {
                            VChatViewModel.setStickerSelected(false)
                        }
                    }
                }

                override fun onTabUnselected(tab: ColorTabLayout.Tab?) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: ColorTabLayout.Tab?) {
                }

            })
            // The starting tab defaults to 0 when there are no arguments or no "tab" key. The jump
            // is not animated, and the index is also set on the view model here, not only through
            // the selection listener.
            val initIndex = arguments?.getInt("tab") ?: 0
            dataBinding.viewPager.setCurrentItem(initIndex, false)
            viewModel?.setSelectedIndex(initIndex)
            // A click on the bound click target calls reset on the view model.
            dataBinding.setClickListener {
                viewModel?.reset()
            }
        }
    }

    /**
     * For example, position 2 and any higher position both map to the beauty title.
     */
    private fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> getString(StringResources3.vchat_videoFilter)
            1 -> getString(StringResources3.vchat_videoMotionSticker)
            else -> getString(StringResources3.vchat_videoBeauty)
        }
    }

    companion object

    /**
     * Only tabs whose custom view is a BeautyTabView are restyled. A null tab or any other kind of
     * view is left unchanged.
     */
    private fun updateTabView(tab: ColorTabLayout.Tab?, selected: Boolean) {
        val v = tab?.getCustomView()
        if (v is BeautyTabView) {
            if (selected) {
                v.applySelectedStyle()
            } else {
                v.applyUnselectedStyle()
            }
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(context).apply {
            setWidth(-1)
            // The height is 266 dp converted to pixels, then rounded by adding 0.5 before
            // truncating. At a density of 3.0 this gives 798 + 0.5 = 798.5, which truncates to
            // 798.
            setHeight((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 266f, appDisplayMetrics) + 0.5f).toInt())
            setBackground(
                ShapeDsl.solidColor(getAppColor(ColorRes2.b_90)).withCorner(ShapeDsl.cornerRadius(12f)).build()
            )
            setDismissListener {
                // The report runs on the IO dispatcher in the view's lifecycle scope, so the
                // preference loads below stay off the main thread and are tied to that lifecycle.
                viewLifecycleOwner.lifecycleScope.launch(IoDispatcher.io()) {
                    ActionEvent.createClick().report {
                        mspm = "26.P41.S000.M159.K712.23986"
                        // The results of loadPreference and loadMeta are read with safe calls.
                        // When nothing has been saved, the filter or sticker resource id is sent
                        // as null.
                        VideoFilterPreferenceHelper.loadPreference().apply {
                            appendBIResource(resourceId = this?.id?.toString(),
                                    resourceType = "filter")
                        }
                        VideoStickerPreferenceStore.loadMeta().apply {
                            appendBIResource(resourceId = this?.id?.toString(),
                                    resourceType = "paster")
                        }
                        // The beauty parameters are serialised to a JSON string with the network
                        // service's Moshi, and that string is sent as the resource id of type
                        // beauty.
                        ServiceLocator.getService(INetworkService::class.java).moshi.adapter(BeautyParam::class.java).apply {
                            appendBIResource(resourceId = toJson(VChatViewModel.beautyParamData().value), resourceType = "beauty")
                        }
                    }
                }
            }
        }
    }

    /**
     * Built lazily on its first use in initViews, from the child fragment manager and the view
     * lifecycle.
     */
    private val tabAdapter by lazy {
        BeautyTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }
    private val viewModel by lazy {
        // Scoped to the hosting activity, so the selected index and settings are shared with
        // anything else using that activity's BeautySettingViewModel. When there is no activity
        // the value is null, and every viewModel?. call here does nothing.
        activity?.run { ViewModelProvider(this)[BeautySettingViewModel::class.java] }
    }

    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup,
            savedInstanceState: Bundle?
    ): View {
        // The binding must be stored before initViews runs, because initViews does nothing while
        // binding is null.
        binding = VChatBeautyDialogBinding.inflate(LayoutInflater.from(context), container, false)
        initViews()
        return binding!!.root
    }
}
