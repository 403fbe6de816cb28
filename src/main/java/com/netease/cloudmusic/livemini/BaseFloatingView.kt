/*
 * Routes show, hide and initialize to a controller that the subclass builds in createController;
 * whichever of these calls comes first creates it.
 */
package com.netease.cloudmusic.livemini

import android.app.Application

import unnamed.FloatingView

abstract class BaseFloatingView<T : BaseViewModel> : FloatingView {

    private val controller: T by lazy { createController() }

    abstract fun createController(): T

    override fun show() {
        controller.onShow()
    }

    override fun hide() {
        controller.onHide()
    }

    fun initialize(application: Application) {
        controller.attach(application)
    }
}
