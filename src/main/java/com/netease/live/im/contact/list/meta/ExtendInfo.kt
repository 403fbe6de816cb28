/*
 * Base class for per-session contact extras; updateTime, taken from the boot clock at creation,
 * lets mergeFrom keep the newer copy.
 */
package com.netease.live.im.contact.list.meta

import android.os.SystemClock

/**
 * Desc: 联系人展示的附加信息
 *
 */
abstract class ExtendInfo(val sessionId: String) {
  var updateTime: Long = SystemClock.elapsedRealtime()
}
