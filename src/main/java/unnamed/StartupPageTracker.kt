package unnamed

import com.netease.cloudmusic.monitor.startup.DefaultChainChecker

/**
 * Contract for tracking pages during startup: add pages, report monitor events, stop, and judge
 * timeouts from elapsed time.
 */
interface StartupPageTracker {
  val isValid: Boolean
  fun onMonitorEvent(invalidCb: DefaultChainChecker.ChainStatus.InvalidCallback)
  fun stop()
  fun addPage(page: String)
  fun isTimeout(elapsedTime: Long): Boolean
}
