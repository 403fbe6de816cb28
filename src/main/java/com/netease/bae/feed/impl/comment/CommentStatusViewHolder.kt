/*
 * Adjusts the empty and error styles of the comment status view: both get a 6dp top margin, and
 * the empty state gets its own text. Safe casts skip any style that is missing or of another type.
 */
package com.netease.bae.feed.impl.comment

import android.content.Context
import android.view.View
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.cloudmusic.utils.dp
import unnamed.EmptyViewStyle
import unnamed.ResourceStatus
import unnamed.StringResourceIds

class CommentStatusViewHolder(context: Context, retry: View.OnClickListener) : BaeStatusViewHolder(context, retry, 1) {

    init {
        (styleMap[ResourceStatus.EMPTY] as EmptyViewStyle?)?.apply {
            marginTop = dp(6)
            textRes = StringResourceIds.feeds_commentEmpty
        }

        (styleMap[ResourceStatus.ERROR] as EmptyViewStyle?)?.apply {
            marginTop = dp(6)
        }
    }
}
