package unnamed

import com.netease.cloudmusic.monitor.startup.DefaultChainChecker

/**
 * isTimeout judges an elapsed time supplied by the caller.
 */
internal interface StartupPageTracker {
  val isValid: Boolean
  fun onMonitorEvent(invalidCb: DefaultChainChecker.Callbacks.InvalidCallback)
  fun stop()
  fun addPage(page: String)
  fun isTimeout(elapsedTime: Long): Boolean
}
