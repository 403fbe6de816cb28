/*
 * Status footer for the visitor list: it keeps the base status holder and its click listener, and
 * replaces only the no-more-data text.
 */
package com.netease.bae.profile.visitor

import android.content.Context
import android.view.View
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import unnamed.DataEventType
import unnamed.StringResourceIds3

class VisitorStatusViewHolder(context: Context, listener: View.OnClickListener) :
    BaeStatusViewHolder(context, listener) {

    init {
        // If the base map has no NOMORE entry, the safe call leaves it unchanged.
        styleMap[DataEventType.NOMORE]?.textRes = StringResourceIds3.mineProfile_noMoreVisitor
    }
}
