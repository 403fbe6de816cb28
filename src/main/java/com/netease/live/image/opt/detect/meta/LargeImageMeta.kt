/*
 * Reports an image as oversized when any single check fails, and the view checks apply only when
 * the view size is known (above zero).
 */
package com.netease.live.image.opt.detect.meta

import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.live.image.opt.detect.LargeImageManager
import unnamed.getScreenHeight
import unnamed.getScreenWidth

fun ImageDetectInfo.isOutOfLimits() = (fileSize > LargeImageManager.getMaxFileSize() // 文件过大；
|| memorySize > LargeImageManager.getMaxMemorySize()) // 内存占用过大；
|| width > getScreenWidth() || height > getScreenHeight() // 长宽大于当前设备的宽高
|| viewWidth > 0 && width > 2 * viewWidth // 图片尺寸大于展示宽度的2倍以上
|| viewHeight > 0 && height > 2 * viewHeight // 图片尺寸大于展示高度的2倍以上
