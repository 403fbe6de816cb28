/*
 * Fills an event with the mask match page's mspm code and its page type and id extras.
 */
package com.netease.bae.main.dialogtask

import unnamed.BILogEvent

object MaskMatchPageLogAction {
    fun applyPageLog(bi: BILogEvent) {
        bi.mspm = "26.P98.S000.M000.K0000.23337"
        bi.putExtra("type", "page")
        bi.putExtra("id", "maskMatchDialog")
    }
}
