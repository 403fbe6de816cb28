/*
 * Runnable that, when run, passes its constructor flag to the NERtc engine's stream alignment
 * setting.
 */
package com.netease.cloudmusic.micconnect.yunxin

import com.netease.lava.nertc.sdk.NERtcEx

internal class StreamAlignmentRunnable(private val enabled: Boolean) : Runnable {
  override fun run() {
    NERtcEx.getInstance().setStreamAlignmentProperty(enabled)
  }
}
