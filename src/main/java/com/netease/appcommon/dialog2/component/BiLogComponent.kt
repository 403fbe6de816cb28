/*
 * Sends playback analytics events. A stop logs a play-end event keyed by the range's start, and
 * each tick logs a play-start event keyed by the range's end.
 */
package com.netease.appcommon.dialog2.component

import unnamed.ActionEvent
import unnamed.PageRange
import unnamed.PlaybackCallback

class BiLogComponent(val bi: PageRange) : PlaybackCallback {
    override fun onStop() {
        ActionEvent.createPlayEnd().doLog {
            mspm = bi.start
            putExtra("type", if (bi.isPage) "page" else "subpage")
            putExtra("id", mspm)
        }
    }

    override fun onTick(millis: Long) {
        ActionEvent.createPlayStart().doLog {
            mspm = bi.end
            putExtra("type", if (bi.isPage) "page" else "subpage")
            putExtra("id", mspm)
            // Integer division turns milliseconds into whole seconds, so 1999 ms is logged as "1".
            putExtra("_time", (millis / 1000).toString())
        }
    }
}
