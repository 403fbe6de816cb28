/*
 * Copies selection state onto one media item by finding its path in an already-selected list.
 */
package com.netease.appcommon.picker.meta

/**
 * 从已选媒体列表中同步选中状态
 * @param selectedImage 已选媒体列表
 * @param disableUnselected 为 true 时禁用未选中项
 */
fun MediaInfo.syncSelectedState(
    selectedImage: List<MediaInfo>,
    disableUnselected: Boolean
) {
    val item = selectedImage.firstOrNull { it.path == this.path }
    if (item != null) {
        this.selected.set(true)
        this.selectedNum.set(item.selectedNum.get())
    } else {
        this.selected.set(false)
        // This function only ever sets disabled to true, and a matched item's disabled flag is
        // left untouched.
        if (disableUnselected) {
            this.disable.set(true)
        }
    }
}
