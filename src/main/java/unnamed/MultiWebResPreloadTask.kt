/*
 * Step monitor registered under the name multiWebResPreload and typed to StepRecord entries.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.utils.StepMonitor

class MultiWebResPreloadTask: StepMonitor<StepRecord>(
    monitorName = "multiWebResPreload"
)
