/*
 * Handles taps and completion for image picking. It keeps the view model's selected list in order,
 * numbers each item by its position, and disables unpicked items in the adapter once maxCount is
 * reached. A pick is refused while the pending list, which the video handler uses, holds anything,
 * so images and videos are not mixed. onMediaListSelected rebuilds the list from given items, and
 * onComplete returns the paths to the caller and finishes the host.
 */
package com.netease.appcommon.picker.selector

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.vm.ImagePickerViewModel
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.MediaPickerAdapter
import unnamed.MediaPickerCallback
import unnamed.StringResourceIds4

/**
 * 图片选择的具体行为
 */
class ImageSelectorHandler(
    private val showImage: ImagePickerConfig?,
    private val host: FragmentActivity,
    private val adapter: MediaPickerAdapter?
) : MediaPickerCallback {

    /**
     * Scoped to the host activity, so any handler built with the same host gets the same view
     * model and sees both lists.
     */
    private val viewModel: ImagePickerViewModel by lazy {
        ViewModelProvider(host)[ImagePickerViewModel::class.java]
    }

    override fun onMediaSelected(info: MediaInfo) {
        // A missing config allows one item.
        val maxImages = this.showImage?.maxCount ?: 1
        if (info.selected.get()) {
            // 取消选中
            info.selected.set(false)
            // 从已选列表中删除
            val previousSize = viewModel.selectedMedia.value?.size ?: 0
            viewModel.removeSelected(info)
            // 矫正所有已选图片的序号
            val size = this.viewModel.selectedMedia.value ?: listOf()
            // Renumbers 1..n in list order: removing B from A1, B2, C3 leaves A1, C2.
            for (index in size.indices) {
                viewModel.selectedMedia.value?.get(index)?.selectedNum?.set(index + 1)
            }
            // 已选满时，取消选中则同步状态
            // 注意，取消此处的adapter未触发刷新
            if (previousSize >= maxImages) {
                // Clears disabled on every listed item and copies the new number onto those still
                // selected.
                adapter?.currentList?.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    it.disable.set(false)
                    val item = viewModel.selectedMedia.value?.firstOrNull { m -> m.path == it.path }
                    if (item != null) {
                        it.selectedNum.set(item.selectedNum.get())
                    }
                }
            }
        } else {
            // 选中
            // 限制一次只能选择图片或视频
            val selectedMedia = this.viewModel.pendingMedia.value
            if (!selectedMedia.isNullOrEmpty()) {
                ToastHelper.toastError(StringResourceIds4.feeds_donotsupportVideoAndImg)
                return
            }
            if ((this.viewModel.selectedMedia.value?.size ?: 0) >= maxImages) {
                return
            }
            info.selected.set(true)
            // The next number is the count before adding, plus one.
            val pos = (this.viewModel.selectedMedia.value?.size ?: 0) + 1
            info.selectedNum.set(pos)
            viewModel.addSelected(info)

            // 选够后更新未选中项状态
            val future = viewModel.selectedMedia.value?.size ?: 0
            if (future >= maxImages) {
                adapter?.currentList?.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    if (!it.selected.get()) {
                        it.disable.set(true)
                    }
                }
            }
        }
    }

    override fun onMediaListSelected(selected: ArrayList<GiftItem>) {
        // Numbers come from the input index, so skipped empty urls leave gaps: a, empty, c gives 1
        // and 3.
        this.viewModel.clearSelected()
        for (i in 0 until selected.size) {
            val item = selected[i]
            if (TextUtils.isEmpty(item.url)) {
                continue
            }
            val media = MediaInfo(item.url!!)
            media.selectedNum.set(i + 1)
            viewModel.addSelected(media)
        }
    }

    override fun onComplete() {
        val itemList = viewModel.selectedMedia.value ?: listOf()
        // With nothing selected, the host finishes without a result being set here.
        if (itemList.size > 0) {
            val intent = Intent()
            val list: ArrayList<GiftItem> = arrayListOf()
            (viewModel.selectedMedia.value ?: listOf()).forEach { m ->
                list.add(
                    GiftItem(
                        url = m.path,
                    )
                )
            }
            intent.putExtra("res_type", 200)
            intent.putExtra("res_data", list)
            // 1 marks images here; the video handler sends 2.
            intent.putExtra("type_query", 1)
            val rpcSeq = host.intent.getStringExtra("rpc_seq") ?: ""
            if (rpcSeq.isNotEmpty()) {
                intent.putExtra("rpc_seq", rpcSeq)
            }
            host.setResult(Activity.RESULT_OK, intent)
        }
        host.finish()
    }
}
