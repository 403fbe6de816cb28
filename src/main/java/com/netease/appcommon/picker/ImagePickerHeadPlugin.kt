/*
 * Builds a picker header whose tabs drive a ViewPager2 found in the host activity.
 * onBindingCreated builds the tab titles from the intent. With "need_select_video" there are two
 * tabs, an image tab whose click opens a bucket popup and a video tab; otherwise there is one
 * image tab. Selecting a tab records its position in the activity-scoped ImagePickerViewModel,
 * restyles the titles and moves the pager, while the mediator keeps tabs and pages in step. When
 * the intent carries a ready ImagePickerConfig, the right button label follows the view model's
 * selected media.
 */
package com.netease.appcommon.picker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.databinding.ImagePickerHeadBinding
import com.netease.appcommon.picker.meta.Bucket
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.vm.ImagePickerViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.ui.drawable.RotatingDrawableWrapper
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.ColorTabLayoutMediator
import unnamed.BucketPickerPopup
import unnamed.DrawableIds
import unnamed.ImagePickerConfig
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.PickerTitleItem
import unnamed.StringResourceIds4
import unnamed.TabLayoutStyler
import unnamed.ViewHost
import unnamed.ViewIds

internal class ImagePickerHeadPlugin(
    val host: FragmentActivity,
    viewHolder: ViewHost
) : PluginBase<ImagePickerHeadBinding, Any>(viewHolder, host) {

    /**
     * Scoped to the host activity, so this plugin shares selectedIndex, buckets, title and the
     * selection with everything else that asks that activity for this view model.
     */
    private val viewModel: ImagePickerViewModel by lazy {
        ViewModelProviders.of(host).get(ImagePickerViewModel::class.java)
    }

    override fun onBindingCreated(binding: ImagePickerHeadBinding) {
        super.onBindingCreated(binding)
        // Looked up in the activity, not in this binding. The tab listener and every title click
        // move this pager.
        val pager = host.findViewById<ViewPager2>(ViewIds.pickerVP)
        binding.setClickListener(this::onHeadClick)

        val tabLayout = binding.titleTab
        TabLayoutStyler(tabLayout, host)
        val intent = host.intent

        // The first title takes the view model's title at bind time, or an empty string when none
        // is set yet. Later title changes are not reread here.
        val pickerTitle = when {
            intent.getBooleanExtra("need_select_video", false) -> {
                listOf(
                    PickerTitleItem(
                        host,
                        viewModel.title.value ?: "",
                        { v -> showBucketPicker(pager, v) },
                        DrawableIds.picker_img_tiitle_icon_select
                    ),
                    PickerTitleItem(host, host.getString(StringResourceIds4.feeds_video), { onVideoTabClick(pager) })
                )
            }
            else -> listOf(PickerTitleItem(host, host.getString(StringResourceIds4.image_imgTabTitle), { onImageTabClick(pager) }))
        }

        binding.titleTab.addOnTabSelectedListener(object : ColorTabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: ColorTabLayout.Tab?) {

            }

            override fun onTabSelected(tab: ColorTabLayout.Tab?) {
                tab ?: return
                // selectedIndex is the value showBucketPicker and NormalPickerHeadPlugin check to
                // tell whether the second tab is showing.
                viewModel.selectedIndex = tab.position
                for ((index, item) in pickerTitle.withIndex()) {
                    item.updateTextStyle(index == tab.position)
                    pager.currentItem = tab.position
                }
                // Only the first title carries the select icon. It is drawn in its selected state
                // only while tab 0 is active.
                pickerTitle[0].updateIcon(tab.position == 0)

            }

            override fun onTabReselected(tab: ColorTabLayout.Tab?) {

            }
        })

        // Each tab gets the custom view and text of the title at the same index, so pickerTitle
        // needs an item for every page index the mediator asks for.
        ColorTabLayoutMediator(tabLayout, pager) { tab, index ->
            tab.setCustomView(pickerTitle[index].createView())
            tab.setText(pickerTitle[index].title)
        }.attach()

        val mediaStrategy = intent.getSerializableExtra("extra_show_image") as? ImagePickerConfig
        val strategy = mediaStrategy?.strategy
        // The observer is registered only when the extra is an ImagePickerConfig whose strategy is
        // ready; otherwise the label keeps its layout text.
        if (mediaStrategy != null && strategy?.ready == true) {
            viewModel.selectedMedia.observe(lifecycleOwner()) {
                updateRightButton(mediaStrategy, binding, it)
            }
        }
    }

    private fun onHeadClick(v: View) {
        // Back closes the activity. The finish view calls confirmSelection only when the host is
        // an ImagePickerActivity, and does nothing otherwise.
        if(v.id == ViewIds.back){
            host.finish()
        } else if(v.id == ViewIds.tvFinish){
            (host as? ImagePickerActivity)?.confirmSelection()
        }
    }

    private fun updateRightButton(
        imageStrategy: ImagePickerConfig,
        binding: ImagePickerHeadBinding,
        selected: ArrayList<MediaInfo>
    ) {
        // Example: with 3 selected items the label becomes the strategy's string followed by
        // "(3)"; with none it stays the bare string.
        var text = host.getString(imageStrategy.strategy.imageState)
        if (selected.size > 0) {
            text += "(${selected.size})"
        }
        binding.textView.text = text
    }

    private fun showBucketPicker(pager: ViewPager2, v: View){
        // No popup opens until the buckets have been loaded.
        val list = viewModel.buckets.value as ArrayList<Bucket>? ?: return

        // While the second tab is active, a click on the first title only switches the pager back
        // to page 0 and opens no popup.
        if (viewModel.selectedIndex == 1) {
            pager.currentItem = 0
            return
        }

        val tab = v as? ViewGroup ?: return
        val text = tab.children.firstOrNull { it is TextView } as? TextView ?: return
        // Index 2 is the title's end (right) drawable. The wrapper replaces it on the title and is
        // also passed to the popup. A title without an end drawable opens nothing.
        val source = text.compoundDrawables[2] ?: return
        val drawable = RotatingDrawableWrapper(source)
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        BucketPickerPopup(
            host,
            drawable,
            v,
            list,
            ItemClickListener { view: View, _, meta: Bucket ->
                viewModel.setTitle(meta.name)
                // Choosing a bucket sets its name as the title and publishes it as selectedBucket
                // for observers of the shared view model.
                viewModel.selectedBucket.value = meta
            }
        ).show()
    }

    private fun onVideoTabClick(pager: ViewPager2) {
        pager.currentItem = 1
    }

    private fun onImageTabClick(pager: ViewPager2) {
        pager.currentItem = 0
    }

    override fun getLayoutId(): Int = LayoutIds.layout_image_picker_head
}
