/*
 * Static begin and end trace hooks forward to TraceUtils; the two-argument begin appends a value
 * from depth() to the section name, and both end variants ignore their arguments.
 */
package com.netease.cloudmusic.common.atrace

import androidx.annotation.Keep
import com.netease.cloudmusic.utils.TraceUtils

@Keep
object MethodTrace {
  private var depth = 0

  @JvmStatic
  fun b(section: String) {
    TraceUtils.traceBegin(section)
  }

  @JvmStatic
  fun depth() = (++depth).toString()

  @JvmStatic
  fun e(section: String) {
    TraceUtils.traceEnd()
  }

  @JvmStatic
  fun b(section: String, depth: String) {
    TraceUtils.traceBegin("$section:$depth")
  }

  @JvmStatic
  fun e(section: String, depth: String) {
    TraceUtils.traceEnd()
  }
}
