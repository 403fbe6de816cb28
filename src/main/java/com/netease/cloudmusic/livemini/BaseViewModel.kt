package com.netease.cloudmusic.livemini

import android.app.Application

/**
 * The controller behind a [BaseFloatingView]: [attach] ties it to the application once, and the
 * floating view's show and hide reach it as [onShow] and [onHide].
 */
abstract class BaseViewModel {

    protected var application: Application? = null
        private set

    open fun attach(application: Application) {
        this.application = application
    }

    abstract fun onShow()

    abstract fun onHide()
}
