/*
 * Exposes an event observer that receives lists of ReportMsgMeta.
 */
package unnamed

import com.netease.appcommon.webview.event.ReportMsgMeta
import com.netease.cloudmusic.eventcenter.IEventObserver

interface ReportObserverProvider {
    val observer: IEventObserver<List<ReportMsgMeta>>
}
