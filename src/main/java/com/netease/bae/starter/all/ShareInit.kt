/*
 * Startup task that registers a provider for IShareService. The provider builds an
 * OverseaShareImpl configured with Image and Video cache paths and a button config. The button
 * actions drive one shared loading dialog through the dialog field: the positive action shows it,
 * and the neutral and negative actions dismiss it and clear it.
 */
package com.netease.bae.starter.all

import com.netease.appcommon.ui.LoadingDialog
import com.netease.cloudmusic.live.overseas.OverseaShareImpl
import com.netease.cloudmusic.share.framework.IShareService
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ActivityProvider
import unnamed.ButtonActionConfig
import unnamed.CacheDirs
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StringConfig
import unnamed.TabType

class ShareInit: InitTask() {

    /**
     * Holds at most one dialog. It is reset to null after dismissal, so the next show builds a new
     * one for whichever activity is active then.
     */
    private var dialog: LoadingDialog? = null

    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 17, 18)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() = "ShareInit"

    override fun init() {
        ServiceFacade.registerServiceProvider(IShareService::class.java) {
            OverseaShareImpl().apply {
                initConfig(StartupManager.application, ButtonActionConfig(
                        StringConfig.Builder()
                        .put("Image", CacheDirs.getDirPath("Image"))
                        .put("Video", CacheDirs.getDirPath("Video"))
                ).also {
                    it.setPositiveAction { showDialog()}
                    it.setNeutralAction {
                        // Dismissing and nulling here means a later positive action creates a
                        // fresh dialog instead of reusing this one.
                        dialog?.dismiss()
                        dialog = null
                    }
                    it.setNegativeAction {
                        dialog?.dismiss()
                        dialog = null
                    }})
            }
        }
    }

    private fun showDialog() {
        // A dialog is created only when none exists. If no activity is active, it stays null and
        // nothing is shown.
        if (dialog == null) {
            dialog = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity?.let {
                LoadingDialog(it)
            }
        }
        // show() runs only when a dialog exists and is not already showing, so repeated positive
        // actions never show it twice.
        dialog?.takeIf { !it.isShowing }.also {
            it?.show()
        }
    }

}
