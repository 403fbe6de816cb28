package com.netease.live.image.opt.detect.meta

import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.live.image.opt.detect.LargeImageManager
import unnamed.getScreenHeight
import unnamed.getScreenWidth

/**
 * Any one rule is enough; the view-size rules apply only when a view size is known, e.g. width
 * 1000 in a 400 view exceeds 800.
 */
fun ImageDetectInfo.isOutOfLimits() = (getFileSize() > LargeImageManager.getMaxFileSize() // 文件过大；
|| getMemorySize() > LargeImageManager.getMaxMemorySize()) // 内存占用过大；
|| getWidth() > getScreenWidth() || getHeight() > getScreenHeight() // 长宽大于当前设备的宽高
|| getViewWidth() > 0 && getWidth() > 2 * getViewWidth() // 图片尺寸大于展示宽度的2倍以上
|| getViewHeight() > 0 && getHeight() > 2 * getViewHeight() // 图片尺寸大于展示高度的2倍以上
