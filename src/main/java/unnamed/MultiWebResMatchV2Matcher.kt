/*
 * A StepMonitor over StepRecord entries, registered under a fixed monitor name.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.utils.StepMonitor

class MultiWebResMatchV2Matcher : StepMonitor<StepRecord>(
    "multiWebResMatchV2"
)
