/*
 * Builds and keeps the state of the video filter picker. submitConfigs turns filter configs plus
 * the stored preference into a tab list and a flat preview list of no-filter, divider and resource
 * rows. Later taps change the select flags of those same list objects and reassign them to the
 * LiveData so observers redraw. Tab and list scrolling are signalled through shared flows, and
 * every filter or intensity choice is written back through VideoFilterPreferenceHelper.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import unnamed.FilterItemMeta
import unnamed.videoFilterNo

/**
 * titleIndexFlow carries indexes into the tab list, while titleClickFlow carries indexes into the
 * preview list; the flows use default settings, so they replay nothing and only collectors active
 * at emit time receive a value.
 */
class VideoFilterViewModel : ViewModel() {

    /*
     * 记录最后选中的index, 这样可以方便tab切换自动切到对应的位置
     */
    var lastSelectedIndex = 0
        /**
         * Only selectTitle moves this; it is an index into the tab list and starts at the
         * no-filter tab.
         */
        private set

    //所有预览数据
    val itemsLiveData = MutableLiveData<List<IVideoFilterViewMeta>>()

    //分类展示
    val titlesLiveData = MutableLiveData<List<FilterItemMeta>>()

    //联动滚动
    val titleIndexFlow = MutableSharedFlow<Int>()

    //点击tab
    val titleClickFlow = MutableSharedFlow<Int>()

    //选中后更新强度通知
    val preferenceFlow = MutableSharedFlow<VideoFilterPreferenceMeta>()


    /**
     * 设置滤镜配置数据
     */
    fun submitConfigs(configs: List<VideoFilterConfigMeta>) {
        //获取存储的配置
        val preferences: VideoFilterPreferenceMeta? =
            VideoFilterPreferenceHelper.loadPreference()

        //设置title
        val items = configs.map {
            // Tab ids are config ids, which clickTitle and selectTitle later compare against.
            FilterItemMeta(it.category, it.id)
        }
        val titles = mutableListOf<FilterItemMeta>()
        // The no-filter tab always comes first with id -1, matching the stored id -1 that also
        // means no filter.
        val noMeta = FilterItemMeta(videoFilterNo, -1L)
        noMeta.selected = preferences == null || preferences.id == -1L
        titles.add(noMeta)
        titles.addAll(items)
        // These LiveData writes use setValue, so this and the other mutators must run on the main
        // thread.
        titlesLiveData.value = titles

        //设置内容预览
        val itemsPreviewList = mutableListOf<IVideoFilterViewMeta>()
        //添加一个无滤镜
        val noViewMeta = VideoFilterNoMeta()
        noViewMeta.title = videoFilterNo
        noViewMeta.select = preferences == null || preferences.id == -1L
        itemsPreviewList.add(noViewMeta)
        //其他的滤镜资源
        //上一个分类id
        var lastCategoryId: Long = -1L
        // A divider goes before each run of configs with a new id: for config ids 3, 3, 5 the list
        // becomes no-filter, divider, resources of both 3 configs, divider, resources of 5; the
        // first config always gets one unless its id is -1.
        configs.forEach { categoryItem ->
            if (lastCategoryId != categoryItem.id) {
                //分类有更新, 需要添加一条分割线
                lastCategoryId = categoryItem.id
                //添加一个分割View
                itemsPreviewList.add(VideoFilterSplitMeta())
            }
            // Configs with null resources add only their divider; every resource whose id equals
            // the stored id is marked, so a repeated id marks more than one row.
            categoryItem.resources?.forEach { resource ->
                val resourceMeta = VideoFilterResourceMeta(categoryItem.id, resource)
                //判断本地是否需要选中这个
                resourceMeta.select =
                    if (preferences != null && resource.id == preferences.id) {
                        //如果存在并且相同就选中
                        true
                    } else {
                        false
                    }
                itemsPreviewList.add(resourceMeta)
            }
        }
        itemsLiveData.value = itemsPreviewList
    }

    /**
     * 设置标题点击事件
     */
    fun clickTitle(categoryId: Long) {
        // Tab selection runs first, so a tap also emits on titleIndexFlow when it moves to a new
        // tab.
        selectTitle(categoryId)
        // Finds the first preview row of that category; dividers report a null category and never
        // match, and a category with no resources finds nothing, so no scroll is emitted.
        val index = itemsLiveData.value?.indexOfFirst { meta ->
            val id = meta.categoryId()
            if (id == null) {
                false
            } else {
                id == categoryId
            }
        } ?: -1
        if (index >= 0) {
            viewModelScope.launch {
                // This index points into the preview list, not the tab list.
                titleClickFlow.emit(index)
            }
        }
    }

    /**
     * 不选中
     */
    fun resetSelection() {
        // Selects only the tab with id -1 and only the no-filter row, then reassigns the same list
        // so observers are notified even though the instance is unchanged.
        titlesLiveData.value?.apply {
            forEach {
                it.selected = it.id == -1L
            }
            titlesLiveData.value = this
        }
        itemsLiveData.value?.apply {
            forEach {
                it.select = it is VideoFilterNoMeta
            }
            itemsLiveData.value = this
        }
        // Storing null writes the marker that loadPreference reads back as null.
        VideoFilterPreferenceHelper.savePreference(null)
    }

    /**
     * 选中某个滤镜
     */
    fun selectResource(selectedItem: IVideoFilterViewMeta) {
        //刷新滤镜
        var categoryId: Long? = null
        // Every row whose resource id equals the tapped one becomes selected and the rest are
        // cleared; a tapped divider selects nothing, and if several rows match, the category of
        // the last one wins.
        itemsLiveData.value?.apply {
            forEach {
                val hasSelect = selectedItem.resourceId() == it.resourceId()
                        && selectedItem !is VideoFilterSplitMeta
                it.select = hasSelect
                if (hasSelect) {
                    //如果选中, 记录所属的id
                    categoryId = it.categoryId()
                }
            }
            itemsLiveData.value = this
        }
        if (categoryId != null) {
            //定位下tab
            titlesLiveData.value?.apply {
                // Only titleIndexFlow is told to scroll; tab selected flags and lastSelectedIndex
                // stay as they are.
                val index = indexOfFirst {
                    it.id == categoryId
                }
                viewModelScope.launch {
                    titleIndexFlow.emit(index)
                }
            }
        }
        //处理存储
        when (selectedItem) {
            is VideoFilterNoMeta -> {
                //不选中
                VideoFilterPreferenceHelper.savePreference(null)
            }
            is VideoFilterResourceMeta -> {
                // Keeps the stored intensity when there is one, otherwise starts from level 0.5,
                // so picking another filter does not reset the strength.
                val preference = VideoFilterPreferenceHelper.loadPreference() ?: VideoFilterPreferenceMeta(
                    //兜底默认配置
                    0.5f,
                    -1L,
                    "",
                    ""
                )
                // A null url or md5 is stored as an empty string, and a missing resource id as 0.
                val new = preference.copy(
                    id = selectedItem.resourceId() ?: 0L,
                    url = selectedItem.resource.url ?: "",
                    md5 = selectedItem.resource.md5 ?: ""
                )
                VideoFilterPreferenceHelper.savePreference(new)
                //更新强度
                viewModelScope.launch {
                    // The object just saved is emitted; with no collector active it is dropped.
                    preferenceFlow.emit(new)
                }
            }
            else -> {
                //分割线点击不处理
            }
        }
    }

    /**
     * 选中tab
     */
    fun selectTitle(categoryId: Long) {
        // Marks only tabs whose id equals categoryId; an unknown id clears every tab without
        // moving lastSelectedIndex.
        var newIndexSelect = false
        titlesLiveData.value?.apply {
            forEachIndexed { index, item ->
                //设置是否选中
                item.selected = item.id == categoryId
                //记录位置
                if (item.selected && lastSelectedIndex != index) {
                    // Scroll is requested only on a change: with lastSelectedIndex 0, tapping tab
                    // 2 emits 2, and tapping it again emits nothing.
                    newIndexSelect = true
                    lastSelectedIndex = index
                }
            }
            titlesLiveData.value = this
        }
        if (newIndexSelect) {
            //通知滚动
            viewModelScope.launch {
                titleIndexFlow.emit(lastSelectedIndex)
            }
        }
    }

    /**
     * 设置滤镜强度
     */
    fun setIntensity(intensity: Float) {
        // Without a stored preference this saves the default entry with id -1, which submitConfigs
        // still treats as no filter.
        val preference =
            VideoFilterPreferenceHelper.loadPreference() ?: VideoFilterPreferenceMeta(
                //兜底默认配置
                0.5f,
                -1L,
                "",
                ""
            )
        // Only the level changes; the chosen filter id, url and md5 stay as stored.
        val new = preference.copy(
            level = intensity
        )
        VideoFilterPreferenceHelper.savePreference(new)
    }
}
