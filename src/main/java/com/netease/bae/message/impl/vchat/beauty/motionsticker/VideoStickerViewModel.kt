/*
 * Holds the state of the video-chat sticker picker: the category list, the resources of the shown
 * category, the chosen sticker's title, and a flow that emits a saved preference. initSelection
 * seeds stickerConfigs first. resetSelection, selectSticker and selectConfig then change the
 * select flags on those same objects in place. Each one reassigns the LiveData so that observers
 * see the change. The choice is kept through VideoStickerPreferenceStore. Reset clears it, and
 * selectSticker writes it only after the sticker zip has been downloaded and unzipped into a
 * folder.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.FileUtils
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.CacheDirs
import unnamed.ImageRequest2
import unnamed.WeakContextTarget

class VideoStickerViewModel : ViewModel() {

    val stickerConfigs = MutableLiveData<List<VideoStickerConfigMeta>>()
    val stickerResources = MutableLiveData<List<VideoStickerResourceItem>>()
    val stickerTitle = MutableLiveData<String?>()
    val preferenceFlow = MutableSharedFlow<VideoStickerPreferenceMeta>()

    /**
     * An empty list leaves every LiveData untouched. With no saved preference, the first category
     * is selected and its resources are shown, with no resource selected. With a saved id, every
     * category that holds that id is marked. If several categories match, the last match sets
     * stickerResources and the title. If none match, nothing is selected and stickerResources
     * stays unset.
     */
    fun initSelection(videoStickersConfig: List<VideoStickerConfigMeta>) {
        if (videoStickersConfig.isNotEmpty()) {
            // 是否之前保存过某个道具
            val preferenceMeta = VideoStickerPreferenceStore.instance.loadMeta()
            if (preferenceMeta == null) {
                // 初始状态
                videoStickersConfig[0].let {
                    val tmp = it.resources
                    it.select = true
                    stickerResources.value = tmp
                }
            } else {
                // 从第一组开始，找到就标为初始值
                videoStickersConfig.forEach { meta ->
                    val item = meta.resources.firstOrNull { it.id == preferenceMeta.id }
                    if (item != null) {
                        meta.select = true
                        item.select = true
                        stickerResources.value = meta.resources
                        stickerTitle.setValueOrPost(item.title)
                    }
                }
            }

            // Assigned after the flags are set, so the first value observers get already carries
            // the selection.
            stickerConfigs.value = videoStickersConfig
        }
    }

    /**
     * Only the category at index 0 stays selected, and every resource flag is cleared. The same
     * list is then reassigned so that observers redraw.
     */
    fun resetSelection() {
        stickerConfigs.value?.let {
            it.forEachIndexed { index, configMeta ->
                configMeta.select = index == 0
                configMeta.resources.forEach { itemMeta ->
                    itemMeta.select = false
                }
            }

            // save
            stickerConfigs.value = it

            // 取第一组
            stickerResources.value = it[0].resources
        }

        // Runs even when stickerConfigs has no value, so the saved preference is always cleared.
        VideoStickerPreferenceStore.instance.saveMeta(null)
    }

    /**
     * 选择一个道具
     */
    fun selectSticker(sticker: VideoStickerResourceItem) {
        // A null title is shown as an empty string.
        val title = sticker.title ?: ""
        stickerTitle.value = title

        // Clears the flags in every category, so a sticker picked earlier in another category is
        // no longer marked.
        stickerConfigs.value?.let {
            it.forEach { configItem ->
                configItem.resources.forEach { itemMeta ->
                    itemMeta.select = false
                }
            }
        }
        // 刷新
        stickerResources.value?.let {
            // Only the list now shown gets the new flag, matched by id.
            it.forEach { resourceItem ->
                resourceItem.select = sticker.id == resourceItem.id
            }

            stickerResources.value = it
        }

        // The path is stored empty; only id, url and md5 identify the saved sticker.
        val meta = VideoStickerPreferenceMeta(
            id = sticker.id,
            url = sticker.url ?: "",
            path = "",
            md5 = sticker.md5 ?: ""
        )


        // The zip path is keyed by md5. For example, md5 "abc" gives <vchat cache
        // dir>/sticker_abc.zip.
        val targetPath = CacheDirs.getDirPath("vchat") + File.separator + "sticker_" + "${sticker.md5}.zip"

        // The target receives the load result and holds the application context, not an activity.
        DittoManager.getInstance().load(
            ImageRequest2.create(6)
                .url(sticker.url)
                .md5(sticker.md5)
                .setPath(targetPath)
                .target(object : WeakContextTarget(ApplicationWrapper.getInstance()) {
                    override fun onLoadFailed(
                        request: ImageRequest2?,
                        t: Throwable?
                    ) {
                        super.onLoadFailed(request, t)

                        // On failure, a "videoSticker" click event is reported with step "fail"
                        // and the stack trace. The preference is neither saved nor emitted.
                        ActionEvent.createClick().report {
                            mspm = "videoSticker"
                            putExtra("step", "fail")
                            val trace = t?.stackTraceToString() ?: ""
                            putExtra("trace", trace)
                        }
                    }

                    override fun onLoaded(request: ImageRequest2?, t: Drawable?) {
                        super.onLoaded(request, t)

                        val file = File(targetPath)
                        // Returns silently when the zip is not at the expected path.
                        if (!file.exists()) return

                        val folderPath =
                            CacheDirs.getDirPath("vchat") + File.separator + "sticker_" + "${sticker.md5}"
                        // Extracts into the sibling folder sticker_<md5>, the same name without
                        // ".zip".
                        FileUtils.unZipFile(File(folderPath), targetPath)

                        // 解压缩后的目录路径
                        val unzipFolder = File(folderPath)
                        // The preference is saved and emitted only when extraction produced a
                        // directory. emit suspends, so it runs in viewModelScope, and it is
                        // dropped if the ViewModel is cleared first.
                        if (unzipFolder.exists() && unzipFolder.isDirectory) {
                            VideoStickerPreferenceStore.instance.saveMeta(meta)
                            viewModelScope.launch {
                                preferenceFlow.emit(meta)
                            }
                        }
                    }
                })
        )
    }

    /**
     * 切换分类
     */
    fun selectConfig(configMeta: VideoStickerConfigMeta) {
        // The category with the matching id becomes the only selected one, and its resources are
        // shown. If no id matches, every category is deselected and stickerResources keeps its old
        // value.
        stickerConfigs.value?.let {
            it.forEach { meta ->
                meta.select = meta.id == configMeta.id
                if (meta.select) {
                    stickerResources.value = meta.resources
                }
            }

            stickerConfigs.value = it
        }
    }
}
