/*
 * Adds a view to the pets layout at its top edge, centred horizontally because both start and end
 * are tied to the parent, at its content size.
 */
package com.netease.cloudmusic.live.demo.room.pets

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.ConstraintLayoutFactory

internal class PetsContainerAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        // The cast throws a ClassCastException if the container given to the superclass is not a
        // ConstraintLayout.
        with(container as ConstraintLayout) {
            val param = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            addView(view, param)
        }
    }
}
