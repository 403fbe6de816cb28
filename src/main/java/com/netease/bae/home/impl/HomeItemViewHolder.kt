/*
 * Adapter for HomeItem rows that reports impression events when a row is logged as viewed.
 * onViewLog reads the item from the LogInfo and sends one impression whose mspm code is picked
 * from tabIndex and isBeauty. When the item's album extension is visible with photos and a user is
 * present, it sends a second, album impression.
 */
package com.netease.bae.home.impl

import unnamed.ActionEvent
import android.view.View
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.BILogEvent
import unnamed.ClickTrackable
import unnamed.isFirst

/**
 * tabIndex selects the tracking codes. isBeauty only matters when the tab is not 0 or 2 for the
 * first event, and when isFirst(tabIndex) is false for the album event.
 */
open class HomeItemViewHolder(
    private val tabIndex: Int,
    retry: View.OnClickListener? = null,
    private val isBeauty: Boolean
) :
    MultiTypeAdapter<HomeItem>(retry),
    ClickTrackable {
    override fun onViewLog(view: View, logInfo: LogInfo?) {
        val item = logInfo?.data
        if (item is HomeItem) {
            ActionEvent.createImpress().report {
                mspm = when (tabIndex) {
                    0 -> "26.P13.S13.M000.K32.4195"
                    2 -> "26.P13.S42.M000.K164.12626"
                    else -> if (isBeauty) {
                        "26.P13.S53.M000.K388.22192"
                    } else {
                        "26.P13.S14.M000.K33.4197"
                    }
                }
                // logInfo is non-null here because item was read from it. The zero-based position
                // is sent one-based, e.g. position 0 is reported as "1".
                putExtra("module_inner_position", (logInfo!!.position + 1).toString())
                appendBIResource(id = item.userBase?.userId, type = "user", scm = item.scm)
            }

            val albumExt = item.albumExt
            if (albumExt != null && albumExt.visible && !albumExt.photos.isNullOrEmpty()) {
                // A missing user skips only the album impression; the main impression has already
                // been reported by this point.
                val userBase = item.userBase ?: return
                ActionEvent.createImpress().report {
                    mspm = if (isFirst(tabIndex)) {
                        "26.P13.S13.M000.K152.11221"
                    } else if (isBeauty) {
                        "26.P13.S53.M000.K389.22194"
                    } else {
                        "26.P13.S14.M000.K153.11223"
                    }
                    // Unlike the main impression, the album event carries no scm value.
                    appendBIResource(id = userBase.userId, type = "user")
                }
            }
        }
    }
}
