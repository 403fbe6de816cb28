/*
 * Step monitor over StepRecord entries registered under the name "multiWebResDownloadV2".
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.utils.StepMonitor

class MultiWebResDownloadHandler : StepMonitor<StepRecord>("multiWebResDownloadV2") {

}
