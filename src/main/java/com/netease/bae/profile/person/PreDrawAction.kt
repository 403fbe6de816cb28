package com.netease.bae.profile.person

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs once before the person list draws a newly submitted profile: the row offsets are worked
 * out again, since the rows around each one may have changed.
 */
class PreDrawAction(
    private val recyclerView: RecyclerView,
    private val helper: PersonDetailBindingHelper
) : Runnable {
    override fun run() {
        if (helper.host.view != null) {
            recyclerView.invalidateItemDecorations()
        }
    }
}
