/*
 * Gives the call-record list's status view its own texts for the no-more and empty states. Other
 * states keep the parent's styling.
 */
package com.netease.bae.message.impl.session.calling

import android.content.Context
import android.view.View
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import unnamed.ResourceStatus
import unnamed.StringResources

class CallingStatusViewHolder(context: Context, onClick: View.OnClickListener) :
    BaeStatusViewHolder(context, onClick) {
    init {
        styleMap[ResourceStatus.NOMORE]?.apply {
            textRes = StringResources.callRecords_noMore
        }
        styleMap[ResourceStatus.EMPTY]?.apply {
            textRes = StringResources.callRecords_noRecords
        }
    }
}
