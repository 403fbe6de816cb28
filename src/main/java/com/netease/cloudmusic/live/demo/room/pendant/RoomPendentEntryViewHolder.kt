/*
 * Entry view holder that adds analytics logging to the base binding. onPreBind logs an
 * impress-type event and onBind a click-type event, each tagged with the entry's position, the
 * current room id and the pendant's name.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import android.view.View
import com.netease.cloudmusic.live.demo.pendant.PendantEntryViewHolder
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import unnamed.ActionEvent

class RoomPendentEntryViewHolder(root: View) : PendantEntryViewHolder(root) {

    /**
     * Resolved on first bind from RoomDetailViewModel.instance(). If roomDetail is null, the room
     * resource id is passed as null.
     */
    private val detailViewModel by lazy(DetailViewModelInitializer)

    override fun onBind(pendant: Pendant) {
        super.onBind(pendant)
        ActionEvent.click().doLog {
            setMspm("26.P57.S000.M000.K201.13608")
            // Adding 1 makes the logged position 1-based, so position 0 is logged as "1".
            putExtra("module_inner_position", "${position + 1}")
            val id = detailViewModel.roomDetail?.id?.toString()
            appendBIResource(resourceId = id, resourceType = "liveroomno")
            appendBIResource(resourceId = pendant.name, resourceType = "pendant")
        }
    }

    override fun onPreBind(pendant: Pendant) {
        super.onPreBind(pendant)
        ActionEvent.impress().doLog {
            setMspm("26.P57.S000.M000.K201.13610")
            putExtra("module_inner_position", "${position + 1}")
            val id = detailViewModel.roomDetail?.id?.toString()
            appendBIResource(resourceId = id, resourceType = "liveroomno")
            appendBIResource(resourceId = pendant.name, resourceType = "pendant")
        }
    }

    private object DetailViewModelInitializer : () -> RoomDetailViewModel {
        override fun invoke(): RoomDetailViewModel {
            return RoomDetailViewModel.instance()
        }
    }
}
