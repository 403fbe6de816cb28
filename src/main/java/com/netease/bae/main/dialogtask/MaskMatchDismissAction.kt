/*
 * Reports an impression event tagged by MaskMatchPageLogAction; the dialog argument is not read.
 */
package com.netease.bae.main.dialogtask

import unnamed.ActionEvent
import com.netease.cloudmusic.dialog.ComponentDialog

object MaskMatchDismissAction {
    fun logMaskMatchExposure(dialog: ComponentDialog) {
        ActionEvent.createImpress().report { MaskMatchPageLogAction.applyPageLog(this) }
    }
}
