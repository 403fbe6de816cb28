/*
 * Binds one reply topic to a list row. The row's TextView shows the topic text on a rounded,
 * tinted background. Tapping the row logs an action event and then passes the topic back through
 * the caller's callback.
 */
package com.netease.bae.message.impl.input

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.ColorRes2
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ActionEvent
import unnamed.ViewIds3
import unnamed.getAppColor

class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The view is looked up once, on first use, and the same view is reused on every later bind.
     */
    private val tvReplyHolder = lazy {
        itemView.findViewById<TextView>(ViewIds3.tvReplyItem)
    }

    fun bind(topic: ReplyTopic?, selectCallback: (ReplyTopic?) -> Unit) {
        // A null topic shows empty text, but the row stays clickable and the callback then
        // receives null.
        getTextView().text = topic?.topic1 ?: ""
        getTextView().background =
            GradientBuilder.solid(getAppColor(ColorRes2.colorGroupBAlpha40)).withCorner(
                CornerRadius.Corners.all(15f)
            ).build()
        // Each bind replaces the previous listener, so a recycled row reports only the topic it
        // was bound to most recently.
        getTextView().setOnClickListener {
            ActionEvent.getInstance().doLog {
                mspm = "26.P17.S000.M15.K147.10340"
            }
            selectCallback(topic)
        }
    }

    private fun getTextView(): TextView {
        return tvReplyHolder.value
    }
}
