/*
 * Sends page view events for one page id through ActionEvent. Enter and leave reset the shared
 * timestamp and send a view-start event. Show and hide send a view-end event whose time is the
 * milliseconds since the last reset, or since construction if neither was called.
 */
package com.netease.bae.user.page.logic

import unnamed.ActionEvent

internal class PageTracker(private val pageId: String) {

    /**
     * This is the start point for the durations that show and hide report; only this class can
     * write it.
     */
    var timestamp = System.currentTimeMillis()
        private set

    fun reportPageEnter() {
        timestamp = System.currentTimeMillis()
        ActionEvent.createViewStart().report {
            mspm = "26.P4.S000.M000.K0000.4083"
            putExtra("type", "page")
            putExtra("id", pageId)
        }
    }

    fun reportPageLeave() {
        timestamp = System.currentTimeMillis()
        ActionEvent.createViewStart().report {
            mspm = "26.P5.S000.M000.K0000.4085"
            putExtra("type", "page")
            putExtra("id", pageId)
        }
    }

    fun reportPageShow() {
        ActionEvent.createViewEnd().report {
            mspm = "26.P4.S000.M000.K0000.4120"
            putExtra("type", "page")
            // For example, with enter at 1000 ms and show at 1750 ms, time is "750". The timestamp
            // is not reset here, so a later hide measures from the same start.
            time = (System.currentTimeMillis() - timestamp).toString()
            putExtra("id", pageId)
        }
    }

    fun reportPageHide() {
        ActionEvent.createViewEnd().report {
            mspm = "26.P5.S000.M000.K0000.4122"
            putExtra("type", "page")
            time = (System.currentTimeMillis() - timestamp).toString()
            putExtra("id", pageId)
        }

    }
}
