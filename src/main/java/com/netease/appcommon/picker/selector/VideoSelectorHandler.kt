/*
 * Handles taps and completion for video picking against the view model's pending list, in the same
 * way as the image handler: items are numbered by position, and unpicked ones are disabled at
 * maxCount. A pick is refused while the image selected list is non-empty, when the limit is
 * reached, or when the video's duration or size exceeds limits read from config, with defaults
 * from MediaInfo. onComplete returns paths and thumbnails to the caller and finishes the host.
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
import unnamed.SimilarConfigs
import unnamed.StringResourceIds4

/**
 * 视频选择的具体行为
 */
class VideoSelectorHandler(
    private val showImage: ImagePickerConfig?,
    private val host: FragmentActivity,
    private val adapter: MediaPickerAdapter?
) : MediaPickerCallback {

    /**
     * This is the same activity-scoped view model as the image handler, which is what makes the
     * mixed-type check work.
     */
    private val viewModel: ImagePickerViewModel by lazy {
        ViewModelProvider(host)[ImagePickerViewModel::class.java]
    }

    override fun onMediaSelected(info: MediaInfo) {
        val maxImages = this.showImage?.maxCount ?: 1
        if (info.selected.get()) {
            // 取消选中
            info.selected.set(false)
            // 从已选列表中删除
            val previousSize = viewModel.pendingMedia.value?.size ?: 0
            viewModel.removePending(info)
            // 矫正所有已选图片的序号
            val size = this.viewModel.pendingMedia.value ?: listOf()
            // Renumbers the remaining pending items 1..n so numbers stay contiguous after a
            // removal.
            for (index in size.indices) {
                viewModel.pendingMedia.value?.get(index)?.selectedNum?.set(index + 1)
            }
            // 已选满时，取消选中则同步状态
            if (previousSize >= maxImages) {
                adapter?.currentList?.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    it.disable.set(false)
                    val item = viewModel.pendingMedia.value?.firstOrNull { m -> m.path == it.path }
                    if (item != null) {
                        it.selectedNum.set(item.selectedNum.get())
                    }
                }
            }
        } else {
            // 选中
            // 限制一次只能选择图片或视频
            val selectedMedia = this.viewModel.selectedMedia.value
            // Any selected image blocks video selection.
            if (!selectedMedia.isNullOrEmpty()) {
                ToastHelper.toastError(StringResourceIds4.feeds_donotsupportVideoAndImg)
                return
            }
            if ((this.viewModel.pendingMedia.value?.size ?: 0) >= maxImages) {
                return
            }
            // 校验大小和时长

            val videoMaxDuration = SimilarConfigs.instance.getSimilarValue(
                "video#maxVideoDuration", MediaInfo.MAX_VIDEO_DURATION_DEFAULT
            )
            // Duration is in ms and divided with integer math, so with a 30-second limit, 30999 ms
            // gives 30 and passes, while 31000 gives 31 and is refused.
            if (info.videoDuration / 1000 > videoMaxDuration) {
                ToastHelper.showToast(String.format(host.getString(StringResourceIds4.feeds_videoDurationTooLarge), videoMaxDuration.toString()))
                return
            }

            val videoMaxSize = SimilarConfigs.instance.getSimilarValue(
                "video#maxVideoSize", MediaInfo.MAX_VIDEO_SIZE_DEFAULT
            )
            // Size is in bytes, compared with the configured limit or 52,428,800 by default.
            if (info.videoSize > videoMaxSize) {
                ToastHelper.showToast(host.getString(StringResourceIds4.feeds_videoSizeTooLarge))
                return
            }

            // 需要手动控制选中状态
            info.selected.set(true)

            val pos = (this.viewModel.pendingMedia.value?.size ?: 0) + 1
            info.selectedNum.set(pos)
            // The number is set before adding, as the count before adding plus one.
            viewModel.addPending(info)

            // 选够后更新未选中项状态
            val future = viewModel.pendingMedia.value?.size ?: 0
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
        // Numbers follow the input index, so entries with empty urls leave gaps in the numbering.
        this.viewModel.clearPending()
        for (i in 0 until selected.size) {
            val item = selected[i]
            if (TextUtils.isEmpty(item.url)) {
                continue
            }
            val media = MediaInfo(item.url!!)
            media.selectedNum.set(i + 1)
            viewModel.addPending(media)
        }
    }

    override fun onComplete() {
        val itemList = viewModel.pendingMedia.value ?: listOf()
        if (itemList.size > 0) {
            val intent = Intent()
            val list: ArrayList<GiftItem> = arrayListOf()
            (viewModel.pendingMedia.value ?: listOf()).forEach { m ->
                list.add(
                    GiftItem(
                        url = m.path,
                        thumbnail = m.videoThumbnail,
                    )
                )
            }
            intent.putExtra("res_type", 200)
            intent.putExtra("res_data", list)
            // 2 marks videos; the image handler sends 1.
            intent.putExtra("type_query", 2)
            // rpc_seq from the launching intent is echoed back only when non-empty.
            val rpcSeq = host.intent.getStringExtra("rpc_seq") ?: ""
            if (rpcSeq.isNotEmpty()) {
                intent.putExtra("rpc_seq", rpcSeq)
            }
            host.setResult(Activity.RESULT_OK, intent)
        }
        host.finish()
    }
}
