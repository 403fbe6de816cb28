/*
 * Installs a ToastViewFactory as ToastHelper's view callback during startup, skipping the two
 * process types listed in excludedProcessTypes.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.utils.ToastHelper
import com.netease.init.InitTask
import unnamed.TabType
import unnamed.ToastViewFactory

internal class ToastViewCallbackInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5,
        18
    )

    override fun init() {
        ToastHelper.setViewCallback(ToastViewFactory())
    }

    override val name = "ToastViewCallbackInit"

    override fun processType(): TabType = TabType.ALL

}
