/*
 * Single shared StepMonitor instance that tracks StepRecord steps under the name "multiWebResJs".
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.utils.StepMonitor

object MultiWebResJsHandler : StepMonitor<StepRecord>("multiWebResJs")
