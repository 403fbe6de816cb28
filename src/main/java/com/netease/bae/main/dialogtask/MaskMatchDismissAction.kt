package com.netease.bae.main.dialogtask

import com.netease.cloudmusic.dialog.ComponentDialog
import unnamed.BILog

object MaskMatchDismissAction {
    /**
     * The dialog argument is unused. Each call logs one impression.
     */
    fun logMaskMatchExposure(dialog: ComponentDialog) {
        BILog.impress().doLog { MaskMatchPageLogAction.applyPageLog(this) }
    }
}
