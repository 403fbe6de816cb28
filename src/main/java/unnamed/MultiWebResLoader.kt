/*
 * A StepMonitor of StepRecord steps, fixed to the name multiWebResLoadSingleV2.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.utils.StepMonitor

class MultiWebResLoader : StepMonitor<StepRecord>("multiWebResLoadSingleV2")
