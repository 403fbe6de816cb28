package com.netease.cloudmusic.live.hybrid.halfstyle.container

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.BaseStyle
import unnamed.BottomDialogConfig
import unnamed.applyConfig
import unnamed.applyDialogStyle

/**
 * A half-screen dialog laid out by the style that the subclass gives: the style shapes the
 * settings when they are first made and the window when the dialog is created. A null style keeps
 * the default settings.
 */
abstract class AbsHalfStyleDialog : CommonDialogFragment() {

    abstract fun getHalfStyle(): BaseStyle?

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().also {
            applyConfig(getHalfStyle(), it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            applyDialogStyle(getHalfStyle(), this, it)
        }
    }

    /**
     * Switches the shown dialog between the full screen, hiding the status bar, and its normal
     * window, as the settings' fullScreen does when the dialog is created.
     */
    fun setFullScreen(fullScreen: Boolean) {
        peekSettings().setFullScreen(fullScreen)
        dialog?.window?.run {
            if (fullScreen) {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}
