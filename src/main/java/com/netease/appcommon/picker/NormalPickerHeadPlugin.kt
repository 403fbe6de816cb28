/*
 * Builds the single-title header that PickerHeaderAdapter uses when the intent lacks
 * "need_select_video". One click listener on the binding dispatches by view id. Back finishes the
 * activity, the title opens a popup over the loaded buckets, and the finish view confirms through
 * ImagePickerActivity. Like ImagePickerHeadPlugin, it reads the activity-scoped
 * ImagePickerViewModel. For a ready ImagePickerConfig, it keeps the finish label in step with the
 * selected media.
 */
package com.netease.appcommon.picker

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.netease.appcommon.databinding.ImagePickerNormalHeadBinding
import com.netease.appcommon.picker.meta.Bucket
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.vm.ImagePickerViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.ui.drawable.RotatingDrawableWrapper
import unnamed.BucketPickerPopup
import unnamed.ImagePickerConfig
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.ViewHost
import unnamed.ViewIds

internal class NormalPickerHeadPlugin(
    val host: FragmentActivity,
    viewHolder: ViewHost
) : PluginBase<ImagePickerNormalHeadBinding, Any>(viewHolder, host) {

    private val viewModel: ImagePickerViewModel by lazy {
        ViewModelProviders.of(host).get(ImagePickerViewModel::class.java)
    }

    override fun onBindingCreated(binding: ImagePickerNormalHeadBinding) {
        super.onBindingCreated(binding)
        // The v@ label lets each return@v leave only this click handler, not onBindingCreated.
        binding.setClickListener(v@ { v: View ->
            when(v.id){
                ViewIds.back -> host.finish()
                ViewIds.tvImgPickTitle -> {
                    // No popup opens until buckets are loaded, nor while selectedIndex is 1, the
                    // value the tabbed header stores when its second tab is showing.
                    val list = viewModel.buckets.value as ArrayList<Bucket>? ?: return@v
                    if (viewModel.selectedIndex == 1) return@v
                    // Index 2 is the title's end drawable. It is swapped for a rotating wrapper
                    // that is also handed to the popup, and a title without one opens nothing.
                    val source = binding.tvImgPickTitle.compoundDrawables[2] ?: return@v
                    val drawable = RotatingDrawableWrapper(source)
                    binding.tvImgPickTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    BucketPickerPopup(
                        host,
                        drawable,
                        binding.tvImgPickTitle,
                        list,
                        ItemClickListener { view: View, _, meta: Bucket ->
                            viewModel.setTitle(meta.name)
                            // The picked bucket's name becomes the title, and the bucket is
                            // published as selectedBucket for other observers.
                            viewModel.selectedBucket.value = meta
                        }
                    ).show()
                }
                ViewIds.tvFinish -> (host as? ImagePickerActivity)?.confirmSelection()
            }
        })

        val mediaStrategy = host.intent.getSerializableExtra("extra_show_image") as? ImagePickerConfig
        val strategy = mediaStrategy?.strategy
        // The finish label is tracked only for an ImagePickerConfig whose strategy is ready;
        // otherwise it keeps its layout text.
        if (mediaStrategy != null && strategy?.ready == true) {
            viewModel.selectedMedia.observe(lifecycleOwner()) {
                updateRightButton(mediaStrategy, binding, it)
            }
        }
    }

    private fun updateRightButton(
        imageStrategy: ImagePickerConfig,
        binding: ImagePickerNormalHeadBinding,
        selected: ArrayList<MediaInfo>
    ) {
        // Example: with 2 selected items the label reads the strategy's string followed by "(2)";
        // with none it stays the bare string.
        var text = host.getString(imageStrategy.strategy.imageState)
        if (selected.size > 0) {
            text += "(${selected.size})"
        }
        binding.tvFinish.text = text
    }

    override fun getLayoutId(): Int = LayoutIds.layout_image_pick_normal_head
}
