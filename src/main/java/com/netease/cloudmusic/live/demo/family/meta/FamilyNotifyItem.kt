/*
 * One display entry from FamilyNotify.toList: title text, drawable icon, an interval defaulting to
 * 10, and a kind constant.
 */
package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.DrawableRes

data class FamilyNotifyItem(
    val title: CharSequence, val interval: Int = 10, val type: Int, @DrawableRes val iconRes: Int

) {

  companion object {
    // 最新通知
    const val Notice = 0

    // 家族名字
    const val Name = 1

    // 家族金币
    const val Gold = 2
  }

}
